/*
 * Lazily builds one shared Retrofit instance and creates API service proxies from it. The first
 * call reads the base URL from the context's string resource, adds an OkHttp auth interceptor and
 * registers MyCallAdapterFactory so that MyCall return types work. Later calls reuse that instance
 * and ignore their context.
 */
package garberia.xpress.api;

import android.content.Context;

import garberia.xpress.R;
import garberia.xpress.utils.Utility;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    private static Retrofit retrofit;

    /**
     * The method is synchronized, so two threads making the first call at the same time still
     * build only one instance.
     */
    public static synchronized <S> S createService(Context context, Class<S> serviceClass) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String token = Utility.getAuthToken();
                // The token is read on every request, so a token stored after the client was built
                // is still sent. A null or empty token sends no Authorization header.
                if (token != null && !token.isEmpty()) {
                    request.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(request.build());
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(client)
                    .addCallAdapterFactory(new ApiCallback.MyCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
