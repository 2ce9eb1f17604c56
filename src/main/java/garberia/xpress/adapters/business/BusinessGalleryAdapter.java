/*
 * Shows a business's gallery images as thumbnails loaded through Picasso, with a large placeholder
 * until each download finishes. Tapping a thumbnail passes that image's file address to the
 * callback, which decides what to open.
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
import garberia.xpress.interfaces.OnClickBusinessCallback;
import garberia.xpress.model.bean.GalleryBE;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BusinessGalleryAdapter extends RecyclerView.Adapter<BusinessGalleryAdapter.GalleryHolder> {
    Context context;
    /**
     * Public and held by reference, so items changed through it show once the adapter is notified.
     */
    public ArrayList<GalleryBE> mList;
    OnClickBusinessCallback mCallback;

    public BusinessGalleryAdapter(Context context, ArrayList<GalleryBE> arrayList, OnClickBusinessCallback callback) {
        this.context = context;
        this.mList = arrayList;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_business_gallery, parent, false);
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        // Loading into the holder's ImageView lets Picasso cancel any pending load for the same
        // recycled view, so an old image does not land on the new row.
        Picasso.with(context).load(mList.get(position).getFile_address()).placeholder(R.mipmap.placeholder_big).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class GalleryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImage;

        public GalleryHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.gallery_image);
            mImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The address is looked up at tap time from the row's current layout position.
            mCallback.onGalleryClick(mList.get(getLayoutPosition()).getFile_address());
        }
    }
}
