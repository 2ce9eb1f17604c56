/*
 * Bottom sheet that shows a job's inspection photos: for each InspectionImageBE in the
 * inspection_list argument it inflates an image row, starts a Picasso load of its URL and appends
 * it to the list, then shows the default message only when the list is empty.
 */
package garberia.xpress.view.fragment.orders.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garberia.xpress.R;
import garberia.xpress.model.bean.InspectionImageBE;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The photos taken when the car was inspected for the job card. */
public class JobsGalleryFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout mImages = (LinearLayout) view.findViewById(R.id.image_list);
        TextView mDefMessage = (TextView) view.findViewById(R.id.default_message);

        // The list must be passed under the literal key inspection_list as a serializable
        // ArrayList and be present for the loop below; the cast is unchecked.
        ArrayList<InspectionImageBE> mList = (ArrayList<InspectionImageBE>) getArguments().getSerializable("inspection_list");
        for (InspectionImageBE image : mList) {
            // row_inspection_image must have an ImageView as its root; it is inflated against
            // mImages for layout params but not attached, then added by addView.
            ImageView mImage = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.row_inspection_image, mImages, false);
            Picasso.with(getActivity()).load(image.getImgUrl())
                    .placeholder(R.mipmap.ic_placeholder_vertical)
                    .into(mImage);
            mImages.addView(mImage);
        }
        mDefMessage.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
