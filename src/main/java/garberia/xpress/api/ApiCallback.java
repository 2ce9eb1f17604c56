/*
 * Wraps Retrofit calls so that each request can show a blocking progress dialog, check a result
 * code sent by the server, and report failures both on screen and to the caller. A Retrofit
 * instance that registers MyCallAdapterFactory turns a service method returning MyCall<T> into a
 * MyCallAdapter around the underlying Call. The caller then passes enqueue a MyCallback, a
 * Context, an optional layout and a progress flag. When the call completes, the dialog is
 * dismissed first and the response then goes either to success or to error. Error text is posted
 * to the Activity's UI thread, and callback.error is called right after.
 */
package garberia.xpress.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.utils.Utility;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiCallback {

    /**
     * success receives the whole Response, not just its body. error receives the message chosen by
     * MyCallAdapter, which always substitutes a fixed text rather than pass null.
     */
    public interface MyCallback<T> {
        void success(Response<T> response);

        void error(String message);
    }

    /**
     * showProgress only has an effect when the context is an Activity. The layout may be null, in
     * which case errors are shown as a Toast instead.
     */
    public interface MyCall<T> {
        void enqueue(MyCallback<T> callback, Context context, ViewGroup layout, boolean showProgress);
    }

    /** Lets Retrofit hand back ApiRequest's MyCall return type. */
    public static class MyCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory does not handle the type, so the
            // next registered factory is tried.
            if (getRawType(returnType) != MyCall.class) {
                return null;
            }
            // The cast requires MyCall to be declared with a type argument. For
            // MyCall<BaseResponse>, BaseResponse becomes the type the converter decodes.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, MyCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public MyCall<Object> adapt(Call<Object> call) {
                    return new MyCallAdapter<>(call);
                }
            };
        }
    }

    /**
     * Holds a single Retrofit Call. Retrofit allows a Call to be enqueued only once, so each
     * adapter instance supports one enqueue.
     */
    static class MyCallAdapter<T> implements MyCall<T> {
        private final Call<T> call;

        MyCallAdapter(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(MyCallback<T> callback, Context context, ViewGroup layout, boolean showProgress) {
            ProgressDialog progress = null;
            // A dialog is created only when it was requested and the context is an Activity that
            // is not finishing. In every other case dialog stays null and the request runs without
            // one.
            if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
                progress = new ProgressDialog(context);
                progress.setCancelable(false);
                progress.show();
            }
            // Copied to a final local so that the anonymous callback can capture it.
            final ProgressDialog dialog = progress;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Dismissing before any branching removes the dialog on both the success path
                    // and the error path.
                    dismiss(context, dialog);
                    T body = response.body();
                    // Success needs an HTTP 2xx status, a non-null body and, when the body is a
                    // BaseResponse, a responseCode of 200. For example, HTTP 200 with responseCode
                    // 401 takes the error path and uses the body's message. Body types that do not
                    // extend BaseResponse skip the code check.
                    if (response.isSuccessful() && body != null
                            && (!(body instanceof BaseResponse) || ((BaseResponse) body).getResponseCode() == 200)) {
                        callback.success(response);
                        return;
                    }
                    // The message comes from the body's responseMessage first. Otherwise the error
                    // body is parsed as BaseResponse JSON, and a read or parse failure leaves the
                    // message null.
                    String message = null;
                    if (body instanceof BaseResponse) {
                        message = ((BaseResponse) body).getResponseMessage();
                    } else if (response.errorBody() != null) {
                        try {
                            BaseResponse error = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
                            message = error == null ? null : error.getResponseMessage();
                        } catch (IOException | RuntimeException ignored) {
                        }
                    }
                    // A null message is replaced by a fixed generic text.
                    fail(callback, context, layout, message != null ? message : "Something went wrong");
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    dismiss(context, dialog);
                    // onFailure handles transport failures and conversion exceptions. It uses the
                    // throwable's message, or a fixed network text when that message is null.
                    fail(callback, context, layout, t.getMessage() != null ? t.getMessage() : "Network error");
                }
            });
        }

        /**
         * Dismissing is posted to the UI thread. When the context is not an Activity, no dialog
         * was ever created, so there is nothing to dismiss.
         */
        private void dismiss(Context context, ProgressDialog dialog) {
            if (dialog != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(dialog::dismiss);
            }
        }

        private void fail(MyCallback<T> callback, Context context, ViewGroup layout, String message) {
            // Errors are shown only for an Activity context: through Utility.showResponseMessage
            // when a layout was given, otherwise as a short Toast.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> {
                    if (layout != null) {
                        Utility.showResponseMessage(layout, message);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // callback.error runs whether or not anything was displayed, and without waiting for
            // the posted UI work.
            callback.error(message);
        }
    }
}
