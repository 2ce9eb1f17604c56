/*
 * Lists customers as rows showing contact number, name and avatar, and reports a tapped row to a
 * UserClickCallback. The adapter keeps the list and the callback, and the inner holder reads them
 * through the enclosing instance when a row is clicked.
 */
package garberia.xpress.adapters.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.UserClickCallback;
import garberia.xpress.model.bean.UserProfileBE;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomersListAdapter extends RecyclerView.Adapter<CustomersListAdapter.UsernameListHolder> {
    /**
     * The constructor does not set this. onCreateViewHolder fills it from the parent, and because
     * a holder is created before it is bound, it is set before onBindViewHolder passes it to
     * Picasso.
     */
    Context context;
    private ArrayList<UserProfileBE> mList;
    private UserClickCallback mUserClickCallback;


    public CustomersListAdapter(ArrayList<UserProfileBE> mList, UserClickCallback mUserClickCallback) {
        this.mList = mList;
        this.mUserClickCallback = mUserClickCallback;
    }

    @Override
    public UsernameListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_customers_list, parent, false);
        return new UsernameListHolder(view);
    }

    @Override
    public void onBindViewHolder(UsernameListHolder holder, int position) {

        // The view named for the username shows the contact number, not the name.
        holder.mUsername.setText(mList.get(position).getContact_no());
        holder.mName.setText(mList.get(position).getName());
        // Picasso loads the avatar asynchronously into the image view and shows the placeholder
        // while it loads.
        Picasso.with(context).load(mList.get(position).getAvatar_address()).placeholder(R.mipmap.ic_avatar_placeholder).into(holder.mUserImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class UsernameListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mName, mUsername;
        ImageView mUserImage;

        public UsernameListHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name_txt);
            mUsername = (TextView) itemView.findViewById(R.id.username_txt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and user id come from the layout position at click time, so the
                    // callback receives the row currently displayed. The third argument is always
                    // an empty string here.
                    mUserClickCallback.onUserClick(getLayoutPosition(), mList.get(getLayoutPosition()).getId(), "");
                }
            });
            mUserImage = (ImageView) itemView.findViewById(R.id.user_image);
        }

        @Override
        public void onClick(View v) {

            v.getId();
        }
    }


}
