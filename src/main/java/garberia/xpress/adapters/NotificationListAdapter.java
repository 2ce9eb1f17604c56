/*
 * Shows notification records in a RecyclerView, one row per element of the given list, and reports
 * row taps to a callback. The adapter inflates each row, the inner holder looks up the row's views
 * once, binding copies title, body and creation time into them, and a tap on the main layout
 * passes that item's activity value to the callback. The adapter keeps the caller's list itself,
 * so changes to that list reach the rows only after the adapter is notified.
 */
package garberia.xpress.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.NotificationListCallback;
import garberia.xpress.model.bean.NotificationListBE;

import java.util.ArrayList;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationListHolder> {
    Context context;
    public ArrayList<NotificationListBE> mList;
    NotificationListCallback mNotificationListCallback;
    public NotificationListAdapter(Context context,ArrayList<NotificationListBE>arrayList,NotificationListCallback callback)
    {
        this.mList=arrayList;
        this.context=context;
        this.mNotificationListCallback=callback;

    }
    @NonNull
    @Override
    public NotificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed so the row's layout params resolve, but it is not attached here
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_notification_list, parent, false);
        return new NotificationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationListHolder holder, int position) {

        // The position indexes mList directly, matching the count that getItemCount reports.
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mBody.setText(mList.get(position).getBody());
        holder.mDate.setText(mList.get(position).getCreated_at());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class NotificationListHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView mTitle,mBody,mDate;
        LinearLayout mMainLayout;
        public NotificationListHolder(View itemView)
        {
            super(itemView);
            mTitle=(TextView)itemView.findViewById(R.id.title);
            mDate=(TextView)itemView.findViewById(R.id.date_text);
            mBody=(TextView)itemView.findViewById(R.id.body);
            mMainLayout=(LinearLayout) itemView.findViewById(R.id.main_layout);
            // Only the main layout gets this listener, so onClick only needs to handle that id.
            mMainLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId())
            {
                case R.id.main_layout:

                    // getLayoutPosition gives the row's position as last laid out, which picks the
                    // tapped item as long as the list has not changed since that layout.
                    mNotificationListCallback.onNotificationClick(mList.get(getLayoutPosition()).getActivity());

                    break;
            }
        }
    }
}
