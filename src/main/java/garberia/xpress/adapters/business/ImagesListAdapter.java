/*
 * Shows image thumbnails loaded through Picasso with a placeholder. A tap reports both the row
 * position and the file address to the callback. The position lets the caller tell which list
 * entry was tapped, even when two entries share an address.
 */
package garberia.xpress.adapters.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.OnRealmImageClickCallback;
import garberia.xpress.model.bean.GalleryBE;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.ImageHolder> {
    Context context;
    public ArrayList<GalleryBE> mList;
    OnRealmImageClickCallback mCallback;

    public ImagesListAdapter(Context context, ArrayList<GalleryBE> arrayList, OnRealmImageClickCallback callback) {
        this.context = context;
        this.mList = arrayList;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_gallery_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Loading into the holder's ImageView lets Picasso cancel a pending load meant for the row
        // this view showed before.
        Picasso.with(context).load(mList.get(position).getFile_address()).placeholder(R.mipmap.placeholder_big).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImage;

        public ImageHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.gallery_image);
            mImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position and address are both read at tap time, so they refer to the same current
            // entry of mList.
            mCallback.onImageClick(getLayoutPosition(), mList.get(getLayoutPosition()).getFile_address());
        }
    }
}
