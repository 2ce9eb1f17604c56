/*
 * Sends profile edits for the edit profile fragment through three requests: one for the user
 * image, one for the cover image, and one for the user details. editUserCover builds its own
 * multipart body from a local file path, while the other two send request objects the caller has
 * already prepared. Each call is enqueued with true as the last callback argument and reports a
 * 200 body to a separate fragment callback on the UI thread. No state is shared between the calls
 * beyond the fragment and layout fields.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.RegistrationRequest;
import garberia.xpress.model.request.UploadMultipleImagesRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.UpdateUserImageResponse;
import garberia.xpress.view.fragment.customer.EditProfileFragment;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class EditProfilePresenter {
    private EditProfileFragment mFragment;
    private ViewGroup mMainLayout;

    public EditProfilePresenter(EditProfileFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Call the API
     */
    public void editUserImage(UploadMultipleImagesRequest uploadMultipleImagesRequest) {
        // The image data arrives already packed in an UploadMultipleImagesRequest; this method
        // only sends it and forwards a 200 body to onSuccess.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .editUserImage(uploadMultipleImagesRequest).enqueue(new ApiCallback.MyCallback<UpdateUserImageResponse>() {
            @Override
            public void success(final retrofit2.Response<UpdateUserImageResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            UpdateUserImageResponse updateUserImageResponse = response.body();
                            mFragment.onSuccess(updateUserImageResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Uploads the file at the given path as the user's cover image.
     */
    public void editUserCover(String path) {
        // Kept in a local variable because the multipart part has to be built before the call can
        // be created.
        ApiRequest apiRequest = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);
        File file = new File(path);
        // The name is split on a literal dot, since split takes a regex. For example,
        // "car.photo.jpg" gives ["car", "photo", "jpg"], and the last piece yields "image/jpg"; a
        // name with no dot such as "cover" yields "image/cover".
        String[] fileName = file.getName().split("\\.");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + fileName[fileName.length - 1]), file);
        // The part is sent under the form field "media" and keeps the file's own name. The file
        // contents are read when the request body is written, not here.
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", file.getName(), requestFile);
        // editUserCover returns ApiCallback.MyCall rather than a plain Call, so enqueue takes the
        // MyCallback together with the activity, layout and flag.
        ApiCallback.MyCall<UpdateUserImageResponse> call = apiRequest.editUserCover(body);
        call.enqueue(new ApiCallback.MyCallback<UpdateUserImageResponse>() {
            @Override
            public void success(final retrofit2.Response<UpdateUserImageResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            UpdateUserImageResponse imageResponse = response.body();
                            // A successful cover upload goes to onCoverSuccess, not onSuccess, so
                            // the fragment can tell a cover result from the user image result of
                            // editUserImage.
                            mFragment.onCoverSuccess(imageResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Call the API
     */
    public void editUser(RegistrationRequest registrationRequest) {
        // RegistrationRequest is reused to carry the edited details to editUserDetails. A 200
        // BaseResponse goes to onEditSuccess.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .editUserDetails(registrationRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(final retrofit2.Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BaseResponse baseResponse = response.body();
                            mFragment.onEditSuccess(baseResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
