/*
 * Shows a vertical list of gallery images received as a serialized list of GalleryBE under
 * KEY_IMAGES, and opens a zoomable dialog for a tapped image. ImagesListAdapter reports taps
 * through OnRealmImageClickCallback: onImageClick passes the url to ZoomInOutImageFragment, and
 * onDetailClick does nothing. The on-screen back view and the toolbar home item both go through
 * onBackPressed.
 */
package garberia.xpress.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.adapters.business.ImagesListAdapter;
import garberia.xpress.interfaces.OnRealmImageClickCallback;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.ZoomInOutImageFragment;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements OnRealmImageClickCallback {

    RecyclerView mGallery;
    ArrayList<GalleryBE> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        mGallery = findViewById(R.id.post_images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGallery.setLayoutManager(linearLayoutManager);
        // The sender must put an ArrayList here or this cast throws; the GalleryBE element type
        // itself is not checked at this point.
        mImages = (ArrayList<GalleryBE>) getIntent().getSerializableExtra(Constant.KEY_IMAGES);
        // The adapter gets this activity as its click callback, which is how taps reach
        // onImageClick.
        ImagesListAdapter imagesListAdapter = new ImagesListAdapter(getApplicationContext(), mImages, this);
        mGallery.setAdapter(imagesListAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Gallery");
    }

    /**
     * android.R.id.home is the toolbar up arrow; it is treated exactly like the back key.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageClick(int position, String url) {
        ZoomInOutImageFragment zoomInOutImageFragment = new ZoomInOutImageFragment();
        Bundle bundle = new Bundle();
        // The url and the fixed type "cover" travel as fragment arguments, which the fragment
        // manager restores if the dialog is recreated.
        bundle.putString(Constant.KEY_IMAGES, url);
        bundle.putString(Constant.KEY_TYPE, "cover");
        zoomInOutImageFragment.setArguments(bundle);
        zoomInOutImageFragment.show(getSupportFragmentManager(), "ImageZoomFragment");
    }

    @Override
    public void onDetailClick(String url, String caption) {
    }

}
