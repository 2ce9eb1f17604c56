/*
 * Full-screen dialog that shows one image, loaded by Picasso from the address in the arguments,
 * and lets the user pinch to scale it. The scale lives in mScale across gestures and is clamped
 * between 1x and 5x.
 */
package garberia.xpress.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import garberia.xpress.R;
import garberia.xpress.utils.Constant;

import com.squareup.picasso.Picasso;

public class ZoomInOutImageFragment extends DialogFragment {

    ImageView mImage;
    /**
     * Current zoom factor, applied to both axes. It starts at 1 (no zoom) and carries over between
     * pinches, so each gesture continues from the last.
     */
    float mScale = 1f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the full-screen black
        // no-title theme takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zoom_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImage = view.findViewById(R.id.zoom_image);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A KEY_TYPE of "cover" selects the large placeholder; any other value, or none, selects
        // the avatar placeholder.
        String type = getArguments().getString(Constant.KEY_TYPE);
        Picasso.with(getActivity())
                .load(getArguments().getString(Constant.KEY_IMAGES))
                .placeholder("cover".equals(type) ? R.mipmap.placeholder_big : R.mipmap.ic_avatar_placeholder)
                .into(mImage);

        // pinch to zoom in and out
        final ScaleGestureDetector detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running scale by this step's factor, then clamps it. At 4.0 with
                // factor 1.5, the 6.0 result is cut to 5. At 1.0 with factor 0.8, the 0.8 result
                // is raised back to 1.
                mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 5f));
                mImage.setScaleX(mScale);
                mImage.setScaleY(mScale);
                // Returning true tells the detector the factor was consumed, so the next factor is
                // measured from this step.
                return true;
            }
        });
        mImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the image goes to the detector, and its result decides whether
                // the event counts as handled.
                return detector.onTouchEvent(event);
            }
        });
    }
}
