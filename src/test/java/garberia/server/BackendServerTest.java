/*
 * Checks BackendServer over real HTTP with a Retrofit client built like the app's: each test
 * registers a route lambda, calls it through Api, and asserts on the BaseResponse message, the
 * status code or the raw error body. A token, when given, goes in as a Bearer Authorization
 * header. The field initializer starts a server for each test instance and @After stops it, since
 * every instance binds the same port.
 */
package garberia.server;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import garberia.xpress.model.response.BaseResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The core's rules, through Retrofit as the app's ApiRequest sends its requests (on test-only paths). */
public class BackendServerTest {
    /**
     * Fixed port for every test's server; the previous instance's server must be stopped before
     * the next instance starts one here.
     */
    private static final int PORT = 8090;

    interface Api {
        /**
         * The Double latitude part goes through the Gson converter, so 12.5 arrives as the part
         * text "12.5", which the upload test reads back both as a field and as a raw part.
         */
        @Multipart
        @POST("test/upload")
        Call<BaseResponse> image(@Part MultipartBody.Part file, @Part("id") RequestBody id, @Part("latitude") Double latitude);

        @GET("test/paged?")
        Call<BaseResponse> paged(@Query("page") int page);

        @POST("test/logout")
        Call<BaseResponse> logout();
    }

    static class ImageFields {
        String id;
        double latitude;
    }

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh server with none
     * of the routes of earlier tests.
     */
    private final BackendServer server = BackendServer.start(PORT);

    @After
    public void stop() {
        server.stop();
    }

    private Api api(String token) {
        // A null token sends the request unchanged, which the logout route answers with 401.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null
                ? chain.request() : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + PORT + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    @Test
    public void multipartPartsAndFilesAreRead() throws Exception {
        server.route("POST", "test/upload", req -> {
            ImageFields fields = req.body(ImageFields.class);
            return BackendServer.ok(new BaseResponse(), fields.id + " " + fields.latitude + " " + req.part("latitude")
                    + " " + new String(req.file("media"), StandardCharsets.UTF_8));
        });
        // The file body starts and ends with CRLF and holds a "--" line, yet must come back byte
        // for byte, so the parser may split parts only at the real boundary.
        MultipartBody.Part file = MultipartBody.Part.createFormData("media", "car.jpg",
                RequestBody.create(MediaType.parse("multipart/jpg"), "\r\n--jpeg bytes\r\n"));
        Response<BaseResponse> answer = api(null).image(file,
                RequestBody.create(MediaType.parse("text/plain"), "car-7"), 12.5).execute();

        // Trace: fields.id "car-7", fields.latitude 12.5 printed as a double, the raw latitude
        // part "12.5", then the file bytes, joined by spaces.
        assertEquals("car-7 12.5 12.5 \r\n--jpeg bytes\r\n", answer.body().getResponseMessage());
    }

    @Test
    public void tokenDecidesTheUser() throws Exception {
        Accounts.Account account = server.accounts.create("9000000001");
        String token = server.accounts.login(account);
        server.route("POST", "test/logout", req -> {
            Accounts.Account user = req.user();
            server.accounts.logout(user);
            return BackendServer.ok(new BaseResponse(), user.phone);
        });

        // Order matters: no header and an unknown token both give 401, the real token returns the
        // phone and logs out, and that same token then gives 401.
        Response<BaseResponse> none = api(null).logout().execute();
        assertEquals(401, none.code());
        assertEquals(401, api("unknown").logout().execute().code());
        assertEquals("9000000001", api(token).logout().execute().body().getResponseMessage());
        assertEquals(401, api(token).logout().execute().code());
    }

    @Test
    public void unknownRoutesAndApiErrorsAnswerTheirCode() throws Exception {
        assertEquals("{\"responseCode\":404,\"responseMessage\":\"No such endpoint: GET /test/paged\"}",
                api(null).paged(0).execute().errorBody().string());

        server.route("GET", "test/paged?", req -> {
            if (req.page() > 3) {
                throw new ApiError(400, "No page " + req.page());
            }
            return BackendServer.ok(new BaseResponse(), "page " + req.page());
        });
        assertEquals("page 2", api(null).paged(2).execute().body().getResponseMessage());
        Response<BaseResponse> error = api(null).paged(4).execute();
        assertEquals(400, error.code());
        assertEquals("{\"responseCode\":400,\"responseMessage\":\"No page 4\"}", error.errorBody().string());
    }
}
