/*
 * Lets a logged-in customer edit their name and profile pictures. The form is filled from the
 * stored user record, and edits go through EditProfilePresenter, which answers through
 * onEditSuccess, onSuccess or onCoverSuccess. Each of those posts a SendEvent on the global bus
 * for other subscribers. Tapping the avatar or the cover records the choice in imageType, asks for
 * storage read permission if needed, opens the gallery and then shows a square crop dialog. When
 * the crop finishes, onCropImageComplete reads imageType to decide whether the bitmap is uploaded
 * as a cached JPEG file path (cover) or as a base64 data URI (avatar).
 */
package garberia.xpress.view.fragment.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.model.request.RegistrationRequest;
import garberia.xpress.model.request.UploadMultipleImagesRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.UpdateUserImageResponse;
import garberia.xpress.presenter.EditProfilePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the screen's own views and for the crop dialog's buttons, so one
 * onClick switch handles both. It is also the crop-complete listener.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {

    ImageView mProfileCover, mProfileImage, mEditCover, mProfileEdit;
    EditProfilePresenter mPresenter;
    EditText mName, mEmail, mMobile, mAddress, mUrl, mDescription;
    Button btnSaveLinks, mUpdateProfile;
    LinearLayout mMainLayout;
    /**
     * Filled by validateDetails and read again by onEditSuccess, so the success handling uses the
     * values that were submitted, not whatever the fields show when the response arrives.
     */
    String strname,strAddress,strDescription;
    private CropImageView mCropImageView;
    /**
     * Set only when the picked image needs a permission grant first, so onRequestPermissionsResult
     * can open the crop dialog for it afterwards.
     */
    private Uri mCropImageUri;
    private Dialog dialog;
    /**
     * Holds the localized avatar or cover string set on tap. Only an exact match with
     * R.string.cover routes the crop result as a cover; anything else, including the initial empty
     * value, is handled as an avatar.
     */
    String imageType = "";
    private Realm realm;
    RealmController realmController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so the bus subscription follows the view's
        // lifetime rather than the fragment's.
        GlobalBus.getBus().register(this);
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        realmController = new RealmController();
        mEditCover = view.findViewById(R.id.edit_cover);
        mProfileCover = view.findViewById(R.id.profile_cover);
        mProfileCover.setOnClickListener(this);
        mProfileImage = view.findViewById(R.id.profile_image);
        mProfileImage.setOnClickListener(this);
        mProfileEdit = view.findViewById(R.id.edit_profile);
        mName = view.findViewById(R.id.full_name);
        mEmail = view.findViewById(R.id.email);
        mMobile = view.findViewById(R.id.user_mobile);
        mAddress = view.findViewById(R.id.user_address);
        mUrl = view.findViewById(R.id.user_url);
        mDescription = view.findViewById(R.id.description);

        mUpdateProfile = view.findViewById(R.id.update_changes);
        mUpdateProfile.setOnClickListener(this);


        mMainLayout = view.findViewById(R.id.main_layout);
        mPresenter = new EditProfilePresenter(this,mMainLayout);

        // Only the name and avatar are prefilled. Email, mobile, address, URL and description
        // start empty, and a null record leaves every field blank.
        UserRealm userRealm = realmController.getUserLoggedDetail(true);
        if(userRealm != null){
            // Failures while setting the name or loading the avatar are caught so that the rest of
            // the screen still shows.
            try {
                mName.setText(userRealm.getName());
                Picasso.with(getActivity()).load(userRealm.getAvatar()).placeholder(R.mipmap.ic_avatar_placeholder).into(mProfileImage);
            }catch (Exception e){
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Avatar and cover share the same permission, gallery and crop path; only imageType
            // differs.
            case R.id.profile_image:
                imageType = getString(R.string.avatar);
                checkReadPermission();
                break;

            case R.id.profile_cover:
                imageType = getString(R.string.cover);
                checkReadPermission();
                break;

            case R.id.update_changes:
                // Only name, address and description are sent: address goes in as location and
                // description as overview.
                if(validateDetails()){
                    RegistrationRequest request = new RegistrationRequest();
                    request.setName(strname);
                    request.setLocation(strAddress);
                    request.setOverview(strDescription);
                    mPresenter.editUser(request);

                }
                break;

            // btn_cancel and btn_done belong to the crop dialog, not to the fragment layout;
            // showDialog wires them to this same listener.
            case R.id.btn_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case R.id.btn_done:
                // Cropping runs asynchronously and finishes in onCropImageComplete.
                mCropImageView.getCroppedImageAsync();
                break;
        }
    }

    /**
     * Copies the three fields into the string fields before checking them. Only an empty name
     * fails; for example, a single space passes because the text is not trimmed.
     */
    private boolean validateDetails() {
        boolean validate = true;
        strname = mName.getText().toString();
        strAddress = mAddress.getText().toString();
        strDescription = mDescription.getText().toString();

        if(strname.length()==0){
            Utility.showResponseMessage(mMainLayout,"Name is mandatory");
            validate = false;
        }


        return validate;
    }

    /**
     * Request code 1 tells onRequestPermissionsResult to open the gallery once permission is
     * granted. Below API 23 permissions are granted at install, so the gallery opens directly.
     */
    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                loadFromGallery();
            }
        } else {
            loadFromGallery();
        }
    }


    public void loadFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 is matched in onActivityResult.
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the gallery pick started in loadFromGallery()
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            boolean requirePermissions = false;
            // 0 is the request code that onRequestPermissionsResult treats as the crop-after-grant
            // case.
            int SELECT_PICTURE = 0;
            // Permission is requested here only if it is still missing and the URI cannot be
            // opened without it; otherwise the crop dialog opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    isUriRequiresPermissions(imageUri)) {

                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SELECT_PICTURE);
                requirePermissions = true;
            }
            if (!requirePermissions) {
                showDialog(imageUri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 asked before the gallery opened, 0 before the picked image is cropped
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                loadFromGallery();
            } else if (mCropImageUri != null) {
                showDialog(mCropImageUri);
            }
        }
    }


    /**
     * Probes the URI by opening and closing a stream. A FileNotFoundException caused by an
     * ErrnoException returns true; a successful open or any other failure returns false.
     */
    public boolean isUriRequiresPermissions(Uri uri) {
        try {
            ContentResolver resolver = getActivity().getContentResolver();
            InputStream stream = resolver.openInputStream(uri);
            stream.close();
            return false;
        } catch (FileNotFoundException e) {
            if (e.getCause() instanceof ErrnoException) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * On an avatar upload result, the new avatar address is saved in the local user record and
     * posted with EVENT_AVATAR.
     */
    public void onSuccess(UpdateUserImageResponse response){
        Utility.showResponseMessage(mMainLayout,response.getResponseMessage());
        realmController.updateAvatar(response.getUserImage().getAvatar_address());
        Intent extraIntent = new Intent();
        extraIntent.putExtra(Constant.Key_Image, response.getUserImage().getAvatar_address());
        extraIntent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_AVATAR);
        Events.SendEvent event = new Events.SendEvent(extraIntent);
        GlobalBus.getBus().post(event);
    }

    /**
     * Uses strname and strDescription as captured at submit time; the description is sent under
     * KEY_TYPE.
     */
    public void onEditSuccess(BaseResponse response){
        Utility.showResponseMessage(mMainLayout,response.getResponseMessage());
        Utility.hideSoftKeyboard(getActivity());
        realmController.updateProfile(strname,strDescription);
        Intent extraIntent = new Intent();
        extraIntent.putExtra(Constant.Key_Name, strname);
        extraIntent.putExtra(Constant.KEY_TYPE, strDescription);
        extraIntent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_EDIT_INFO);
        Events.SendEvent event = new Events.SendEvent(extraIntent);
        GlobalBus.getBus().post(event);
    }

    /**
     * Unlike onSuccess, this writes nothing to the local record; the cover address is only posted
     * with EVENT_COVER.
     */
    public void onCoverSuccess(UpdateUserImageResponse response){
        Utility.showResponseMessage(mMainLayout,response.getResponseMessage());
        Intent extraIntent = new Intent();
        extraIntent.putExtra(Constant.Key_Image, response.getUserImage().getCover_address());
        extraIntent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_COVER);
        Events.SendEvent event = new Events.SendEvent(extraIntent);
        GlobalBus.getBus().post(event);
    }


    public void showDialog(Uri imageUri) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back presses and outside taps leave it open; only
        // btn_cancel or a finished crop dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_crop);
        final Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCropImageView = dialog.findViewById(R.id.CropImageView);
        mCropImageView.setImageUriAsync(imageUri);
        mCropImageView.setOnCropImageCompleteListener(this);
        // A fixed 100:100 ratio forces a square crop for both avatar and cover.
        mCropImageView.setAspectRatio(100, 100);
        mCropImageView.setFixedAspectRatio(true);

        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnDone = dialog.findViewById(R.id.btn_done);

        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        dialog.show();

    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        mCropImageView.setImageUriAsync(result.getUri());
        Bitmap bitmap = result.getBitmap();
        (imageType.equals(getString(R.string.cover)) ? mProfileCover : mProfileImage).setImageBitmap(bitmap);
        if (dialog != null) {
            dialog.dismiss();
        }
        // For a cover, the bitmap is written as a quality-90 JPEG to cover.jpg in the cache
        // directory, replacing any earlier file, and the presenter gets its path. For an avatar,
        // the code falls through to the base64 data URI request.
        if (imageType.equals(getString(R.string.cover))) {
            File file = new File(getActivity().getCacheDir(), "cover.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
            }
            mPresenter.editUserCover(file.getPath());
            return;
        }
        UploadMultipleImagesRequest request = new UploadMultipleImagesRequest();
        request.setMedia("data:image/jpeg;base64,"+Utility.convertToBase64(bitmap));
        mPresenter.editUserImage(request);
    }

    @Subscribe
    public void getMessage(Events.FragmentFragmentMessage event) {
    }
}
