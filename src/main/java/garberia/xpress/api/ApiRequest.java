/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and Retrofit generates the
 * implementation that turns each method call into one request. The annotations give the verb and a
 * path relative to the base URL. The parameters become query values, a JSON-style body converted
 * from a request model, or multipart parts, and the reply is parsed into the response model named
 * in the return type. No state is shared between methods, so each call is independent of the
 * others. Some paths are declared more than once with different response models, so the caller
 * picks the shape to parse.
 */
package garberia.xpress.api;

import garberia.xpress.model.bean.SocialiteBE;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.request.AddReviewRequest;
import garberia.xpress.model.request.BookingAddressRequest;
import garberia.xpress.model.request.BookingRescheduleRequest;
import garberia.xpress.model.request.BookingStatusRequest;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.request.CarSoldRequest;
import garberia.xpress.model.request.ChangePasswordRequest;
import garberia.xpress.model.request.ClaimAddressRequest;
import garberia.xpress.model.request.FcmTokenRequest;
import garberia.xpress.model.request.ForgotPasswordRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.request.LoginRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.request.PhoneVerificationRequest;
import garberia.xpress.model.request.ProductCartRequest;
import garberia.xpress.model.request.PublishUnpublishRequest;
import garberia.xpress.model.request.RegistrationRequest;
import garberia.xpress.model.request.ResetPasswordRequest;
import garberia.xpress.model.request.SaveBusinessRequest;
import garberia.xpress.model.request.ServiceApproveRequest;
import garberia.xpress.model.request.ServiceBusinessesRequest;
import garberia.xpress.model.request.ServiceRequest;
import garberia.xpress.model.request.UpdateOrderRequest;
import garberia.xpress.model.request.UpdateUserDetailRequest;
import garberia.xpress.model.request.UploadMultipleImagesRequest;
import garberia.xpress.model.response.AddBookingAddressResponse;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.AddCarResponse;
import garberia.xpress.model.response.AddImageResponse;
import garberia.xpress.model.response.AllCarsResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookedPackageResponse;
import garberia.xpress.model.response.BookingAddressResponse;
import garberia.xpress.model.response.BookingCategoryResponse;
import garberia.xpress.model.response.BookingDetailsResponse;
import garberia.xpress.model.response.BookingJobResponse;
import garberia.xpress.model.response.BookingRescheduleResponse;
import garberia.xpress.model.response.BookingServicesResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.model.response.BookingsResponse;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.BusinessPinResponse;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.CarDocumentResponse;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;
import garberia.xpress.model.response.CarInspectionResponse;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.model.response.CarModelsResponse;
import garberia.xpress.model.response.CarSoldResponse;
import garberia.xpress.model.response.CarStockResponse;
import garberia.xpress.model.response.CarVariantResponse;
import garberia.xpress.model.response.CheckMobileResponse;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.model.response.CouponListResponse;
import garberia.xpress.model.response.DocumentResponse;
import garberia.xpress.model.response.ForgotPasswordResponse;
import garberia.xpress.model.response.GalleryResponse;
import garberia.xpress.model.response.GarageCarResponse;
import garberia.xpress.model.response.GetUserResponse;
import garberia.xpress.model.response.HDFCPaymentResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.model.response.MyHomeResponse;
import garberia.xpress.model.response.NotificationsListResponse;
import garberia.xpress.model.response.OffersResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.model.response.OrderConvenienceResponse;
import garberia.xpress.model.response.OrderCouponResponse;
import garberia.xpress.model.response.OrderOfferResponse;
import garberia.xpress.model.response.PaymentDetailResponse;
import garberia.xpress.model.response.PaymentLogResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.model.response.PaymentStatusResponse;
import garberia.xpress.model.response.ProductAddCartResponse;
import garberia.xpress.model.response.ProductCartResponse;
import garberia.xpress.model.response.ProductCategoryResponse;
import garberia.xpress.model.response.ProductDetailResponse;
import garberia.xpress.model.response.ProductDetailsResponse;
import garberia.xpress.model.response.ProductFilterResponse;
import garberia.xpress.model.response.ProductOrderResponse;
import garberia.xpress.model.response.ProductResponse;
import garberia.xpress.model.response.PublishResponse;
import garberia.xpress.model.response.PurchasedPackagesResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.model.response.RegistrationDataResponse;
import garberia.xpress.model.response.SaveBusinessResponse;
import garberia.xpress.model.response.SearchCarResponse;
import garberia.xpress.model.response.SearchProductResponse;
import garberia.xpress.model.response.SearchTagsResponse;
import garberia.xpress.model.response.ServiceGalleryResponse;
import garberia.xpress.model.response.ShowroomCarsResponse;
import garberia.xpress.model.response.ShowroomOfferResponse;
import garberia.xpress.model.response.ShowroomProductResponse;
import garberia.xpress.model.response.ShowroomProfileResponse;
import garberia.xpress.model.response.ShowroomReviewResponse;
import garberia.xpress.model.response.UpdateUserImageResponse;
import garberia.xpress.model.response.UserProfileResponse;
import garberia.xpress.model.response.VendorServicesResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method returns ApiCallback.MyCall rather than Retrofit's Call, so the Retrofit instance
 * that creates this interface needs a call adapter factory for that type, or the first call fails.
 * Paths have no leading slash, so they resolve beneath the base URL's own path instead of
 * replacing it.
 */
public interface ApiRequest {

    @PUT("v3.4/social-info/update")
    ApiCallback.MyCall<BaseResponse> updateSocialLinks(@Body SocialiteBE request);

    @POST("v3.4/login")
    ApiCallback.MyCall<LoginResponse> postLogin(@Body LoginRequest request);

    /**
     * Posts the same LoginRequest model as postLogin to a different path and parses the same
     * LoginResponse, so a field added to that model is sent to both endpoints.
     */
    @POST("v3.4/user/social-login")
    ApiCallback.MyCall<LoginResponse> postSocialLogin(@Body LoginRequest request);

    @POST("v3.4/logout")
    ApiCallback.MyCall<BaseResponse> logout();

    /**
     * Reuses RegistrationRequest as the body but parses the reply as BookmarkResponse; the return
     * type only decides how the converter reads the reply.
     */
    @POST("v3.4/username/check")
    ApiCallback.MyCall<BookmarkResponse> checkUsername(@Body RegistrationRequest request);

    /**
     * Sends the image as a converted UploadMultipleImagesRequest body, not as a multipart file,
     * unlike editUserCover further down.
     */
    @PUT("v3.4/avatar/update")
    ApiCallback.MyCall<UpdateUserImageResponse> editUserImage(@Body UploadMultipleImagesRequest body);

    /**
     * Despite its name, this posts to the phone check path and returns CheckMobileResponse; the
     * actual number change is the PUT in changeNumber.
     */
    @POST("v3.4/phone/check")
    ApiCallback.MyCall<CheckMobileResponse> updateMobile(@Body UpdateUserDetailRequest request);

    /**
     * PhoneVerificationRequest is the body for changeNumber, resendOtp, verifyNumber and
     * resetPasswordVerify, so a change to that model changes the body of all four requests.
     */
    @PUT("v3.4/phone/update")
    ApiCallback.MyCall<LoginResponse> changeNumber(@Body PhoneVerificationRequest request);

    @POST("v3.4/resend/otp")
    ApiCallback.MyCall<BaseResponse> resendOtp(@Body PhoneVerificationRequest request);

    @POST("v3.4/phone/verification")
    ApiCallback.MyCall<LoginResponse> verifyNumber(@Body PhoneVerificationRequest request);

    @PUT("v3.4/username/update")
    ApiCallback.MyCall<BaseResponse> updateUsername(@Body UpdateUserDetailRequest request);

    @PUT("v3.4/email/update")
    ApiCallback.MyCall<BaseResponse> updateEmail(@Body UpdateUserDetailRequest request);

    /**
     * Sends a ResetPasswordRequest body to the token path and reads a LoginResponse, the same
     * reply model resetPassword uses.
     */
    @POST("v3.4/request/token")
    ApiCallback.MyCall<LoginResponse> refreshToken(@Body ResetPasswordRequest request);

    @POST("v3.4/forgot/password")
    ApiCallback.MyCall<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordRequest request);

    @POST("v3.4/reset/password")
    ApiCallback.MyCall<LoginResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("v3.4/reset/password/otp/verification")
    ApiCallback.MyCall<BaseResponse> resetPasswordVerify(@Body PhoneVerificationRequest request);

    @POST("v3.4/user/signup")
    ApiCallback.MyCall<LoginResponse> userRegistration(@Body RegistrationRequest request);

    /**
     * Plain GET with no parameters; the whole request is the path under the base URL.
     */
    @GET("v3.4/registration-data")
    ApiCallback.MyCall<RegistrationDataResponse> getRegistrationData();

    @POST("v3.4/user/account")
    ApiCallback.MyCall<LoginResponse> validateAccount(@Body LoginRequest request);

    @GET("v3.4/user/home")
    ApiCallback.MyCall<MyHomeResponse> getHome();

    /*cars apis*/
    @GET("v3.4/car")
    ApiCallback.MyCall<CarListResponse> getCarStock(@Query("page") int pageCount);


    /**
     * Publishing is a PUT while unpublishing below is a DELETE, both with the same
     * PublishUnpublishRequest body and PublishResponse reply.
     */
    @PUT("v3.4/car/publish")
    ApiCallback.MyCall<PublishResponse> putPublishCarRequest(@Body PublishUnpublishRequest request);

    @HTTP(method = "DELETE", path = "v3.4/car/unpublish", hasBody = true)
    ApiCallback.MyCall<PublishResponse> putUnPublishCarRequest(@Body PublishUnpublishRequest request);


    @POST("v3.4/car/add")
    ApiCallback.MyCall<AddCarResponse> postCar(@Body AddCarRequest request);

    /**
     * In multipart calls the unnamed MultipartBody.Part must carry its own form name and file
     * name, for example one built with MultipartBody.Part.createFormData. The RequestBody
     * parameters are sent as form parts named by their annotation, here id.
     */
    @Multipart
    @POST("v3.4/car/add/image")
    ApiCallback.MyCall<AddImageResponse> postImageCar(@Part MultipartBody.Part file, @Part("id") RequestBody id);

    /**
     * Multipart also works with PUT because PUT has a body; the file part plus an id part make up
     * the whole request.
     */
    @Multipart
    @PUT("v3.4/car/ic/add")
    ApiCallback.MyCall<AddImageResponse> postInsuranceImage(@Part MultipartBody.Part file, @Part("id") RequestBody id);

    /**
     * Adds a third part named caption beside the file and id, all three sent in the declared
     * order.
     */
    @Multipart
    @POST("v3.4/car/document/add")
    ApiCallback.MyCall<DocumentResponse> postCarDocument(@Part MultipartBody.Part file, @Part("id") RequestBody id, @Part("caption") RequestBody caption);

    @Multipart
    @PUT("v3.4/car/rc/add")
    ApiCallback.MyCall<AddImageResponse> postRCImage(@Part MultipartBody.Part file, @Part("id") RequestBody id);

    /**
     * Edits reuse the AddCarRequest model and AddCarResponse reply of postCar, but go out as PUT
     * instead of POST.
     */
    @PUT("v3.4/car/edit")
    ApiCallback.MyCall<AddCarResponse> editCarStock(@Body AddCarRequest request);

    /**
     * The image, RC, insurance and document deletions all send a PublishUnpublishRequest body
     * through the DELETE-with-body form.
     */
    @HTTP(method = "DELETE", path = "v3.4/car/image/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeCarPic(@Body PublishUnpublishRequest request);

    /**
     * Unlike the other car deletions, this one sends an AddCarRequest body.
     */
    @HTTP(method = "DELETE", path = "v3.4/car/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeCar(@Body AddCarRequest request);

    @HTTP(method = "DELETE", path = "v3.4/car/rc/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeRcPic(@Body PublishUnpublishRequest request);

    @HTTP(method = "DELETE", path = "v3.4/car/ic/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeInsurancePic(@Body PublishUnpublishRequest request);

    @HTTP(method = "DELETE", path = "v3.4/car/document/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeDocument(@Body PublishUnpublishRequest request);

    /**
     * Returns the same CarListResponse model as getCarStock, paged by the page query value.
     */
    @GET("v3.4/cars/get")
    ApiCallback.MyCall<CarListResponse> getGarageCarsList(@Query("page") int pageCount);

    @GET("v3.4/editable/car/get")
    ApiCallback.MyCall<GarageCarResponse> getGarageCarDetails(@Query("by") String by, @Query("id") String carId);

    /**
     * The searchText argument is sent as query; values are URL-encoded by Retrofit, so "a b" goes
     * out as query=a%20b.
     */
    @GET("v3.4/makers/get")
    ApiCallback.MyCall<SearchCarResponse> searchCar(@Query("query") String searchText);

    /**
     * Despite its name, this requests the models path, keyed by the id query value; getVariantList
     * below does the same for the variants path.
     */
    @GET("v3.4/models/get")
    ApiCallback.MyCall<CarModelsResponse> getMakersList(@Query("id") String brandId);

    /**
     * Hits a different path from getMakersList but parses the same CarModelsResponse model.
     */
    @GET("v3.4/models/list/get")
    ApiCallback.MyCall<CarModelsResponse> filterCars(@Query("query") String searchText);

    @GET("v3.4/variants/get")
    ApiCallback.MyCall<CarVariantResponse> getVariantList(@Query("id") String modelId);

    @GET("v3.4/car/get")
    ApiCallback.MyCall<CarStockResponse> getCarDetails(@Query("id") String carId);

    /**
     * No parameters; the response model is CarItemsResponse.
     */
    @GET("v3.4/vehicle/detail")
    ApiCallback.MyCall<CarItemsResponse> getCarItems();

    /*Explore apis*/
    @GET("v3.4/explore/garberia/outlets")
    ApiCallback.MyCall<ShowroomProfileResponse> getOutlets(@Query("page") int pageCount);
    /**
     * The boxed Double coordinates may be null and are then omitted, while the int page is always
     * sent. For example, businesses(null, null, "x", null, 1) requests
     * explore/business?category=x&page=1.
     */
    @GET("v3.4/explore/business")
    ApiCallback.MyCall<ShowroomProfileResponse> businesses(@Query("latitude") Double latitude,
                                                           @Query("longitude") Double longitude,
                                                           @Query("category") String category,
                                                           @Query("range") String range,
                                                           @Query("page") int pageCount);

    /**
     * Every filter value is optional because null strings and null Doubles are dropped. Calling
     * with fuel "P" and all other objects null, page 2, gives explore/used/car?fuel=P&page=2, with
     * parameters in declaration order.
     */
    @GET("v3.4/explore/used/car")
    ApiCallback.MyCall<OldCarResponse> getUsedCar(@Query("fuel") String fuel,
                                                  @Query("transmission") String transmission,
                                                  @Query("body") String body,
                                                  @Query("color") String color,
                                                  @Query("min") String min,
                                                  @Query("max") String max,@Query("model") String model,
                                                  @Query("brand") String brand, @Query("range") String range,
                                                  @Query("latitude") Double latitude,
                                                  @Query("longitude") Double longitude,
                                                  @Query("page") int pageCount);

    /**
     * Saved cars come back as OldCarResponse, the same model getUsedCar parses, so both lists
     * share one item shape.
     */
    @GET("v3.4/car/bookmark/get")
    ApiCallback.MyCall<OldCarResponse> getSavedCars(@Query("page") int pageCount);
    /**
     * The trailing slash is part of the path, so the request goes to
     * explore/garberia/offers/?page=N.
     */
    @GET("v3.4/explore/garberia/offers/")
    ApiCallback.MyCall<OffersResponse> getOffers(@Query("page") int pageCount);

    /**
     * The same profile detail path is declared again as getShowroomProfile, which parses the reply
     * as BusinessProfileResponse instead.
     */
    @GET("v3.4/profile/detail")
    ApiCallback.MyCall<UserProfileResponse> getProfile(@Query("id") String userId);
    
    /**
     * Takes no id, unlike getProfile, yet parses the same UserProfileResponse model.
     */
    @GET("v3.4/loggedIn/details")
    ApiCallback.MyCall<UserProfileResponse> getLoggedInProfile();

    /**
     * Both the id and the page are sent; a null userId is simply omitted from the query.
     */
    @GET("v3.4/user/gallery")
    ApiCallback.MyCall<GalleryResponse> getGallery(@Query("id") String userId, @Query("page") int pageCount);

    @GET("v3.4/user/referrals/get")
    ApiCallback.MyCall<SearchTagsResponse> getReferrals();

    /**
     * getFollowers and getFollowing share the SearchTagsResponse model with getReferrals and
     * differ only in path.
     */
    @GET("v3.4/user/followers")
    ApiCallback.MyCall<SearchTagsResponse> getFollowers(@Query("id") String userId );

    @GET("v3.4/user/following")
    ApiCallback.MyCall<SearchTagsResponse> getFollowing(@Query("id") String userId );

    /**
     * Deletes an address by sending a BookingAddressRequest body through the DELETE-with-body
     * form.
     */
    @HTTP(method = "DELETE", path = "v3.4/user/address/delete", hasBody = true)
    ApiCallback.MyCall<BaseResponse> removeAddress(@Body BookingAddressRequest bookingAddressRequest);



    /**
     * carLead and carLeadVerification take and return the same models and differ only in path.
     */
    @POST("v3.4/car/lead")
    ApiCallback.MyCall<CarLeadResponse> carLead(@Body CarLeadRequest carLeadRequest);

    @POST("v3.4/lead/verification")
    ApiCallback.MyCall<CarLeadResponse> carLeadVerification(@Body CarLeadRequest carLeadRequest);

    @GET("v3.4/all/products")
    ApiCallback.MyCall<ShowroomProductResponse> getShowroomProducts(@Query("id") String userId,
                                                                    @Query("page") int page);

    /**
     * getAllCars and getShowroomCars hit the same all/cars path; this one sends no page and parses
     * AllCarsResponse, while the other pages and parses ShowroomCarsResponse.
     */
    @GET("v3.4/all/cars")
    ApiCallback.MyCall<AllCarsResponse> getAllCars(@Query("id") String userId);

    @GET("v3.4/all/cars")
    ApiCallback.MyCall<ShowroomCarsResponse> getShowroomCars(@Query("id") String userId,
                                                                    @Query("page") int page);

    @GET("v3.4/all/reviews")
    ApiCallback.MyCall<ShowroomReviewResponse> getShowroomReviews(@Query("id") String userId,
                                                                    @Query("page") int page);


    @GET("v3.4/all/offers")
    ApiCallback.MyCall<ShowroomOfferResponse> getShowroomOffers(@Query("id") String userId,
                                                                    @Query("page") int page);

    @GET("v3.4/profile/detail")
    ApiCallback.MyCall<BusinessProfileResponse> getShowroomProfile(@Query("id") String userId);

    /**
     * Posts a ClaimAddressRequest body and expects only the BaseResponse fields back.
     */
    @POST("v3.4/xpress/roadside-assistance")
    ApiCallback.MyCall<BaseResponse> claimIntimation(@Body ClaimAddressRequest request);

    /**
     * Sends an empty POST body, like logout.
     */
    @POST("v3.4/xpress/insurance-renewal")
    ApiCallback.MyCall<BaseResponse> insuranceRenew();

    @POST("v3.4/car/bookmark")
    ApiCallback.MyCall<BookmarkResponse> bookmarkCar(@Body BookmarkRequest request);

    @GET("v3.4/car/documents/get")
    ApiCallback.MyCall<CarDocumentResponse> getCarDocuments(@Query("car") String carId);

    @GET("v3.4/user/payment/data")
    ApiCallback.MyCall<ChecksumResponse> getPaymentData(@Query("id") String bookingId);

    /**
     * getCheckSum and getCheckSumOrder send the same id and pay query values to booking and order
     * paths and share ChecksumResponse, the same model getPaymentData parses.
     */
    @GET("v3.4/user/payment/checksum/generate")
    ApiCallback.MyCall<ChecksumResponse> getCheckSum(@Query("id") String bookingId,
                                                     @Query("pay") String type);

    @GET("v3.4/user/order/checksum/generate")
    ApiCallback.MyCall<ChecksumResponse> getCheckSumOrder(@Query("id") String orderId,
                                                          @Query("pay") String type);

    /**
     * bookingSuccess and bookingPayLater post the same PaymentDetailRequest and both parse
     * AddBookingResponse.
     */
    @POST("v3.4/user/payment/success")
    ApiCallback.MyCall<AddBookingResponse> bookingSuccess(@Body PaymentDetailRequest request);

    @POST("v3.4/user/pay/later")
    ApiCallback.MyCall<AddBookingResponse> bookingPayLater(@Body PaymentDetailRequest request);

    /**
     * Booking and order rechecks use different paths but parse the same PaymentRecheckResponse.
     */
    @GET("v3.4/user/payment/transaction/status")
    ApiCallback.MyCall<PaymentRecheckResponse> paymentRecheck(@Query("id") String bookingId);

    @GET("v3.4/user/order/transaction/complete")
    ApiCallback.MyCall<PaymentRecheckResponse> paymentRecheckOrder(@Query("id") String bookingId);

    @GET("v3.4/user/coins/transaction/get")
    ApiCallback.MyCall<GarbeRiaCoinsResponse> getCoinsData();

    @GET("v3.4/user/product/category/get")
    ApiCallback.MyCall<ProductCategoryResponse> productCategory();

    @GET("v3.4/user/product/subcategory/get")
    ApiCallback.MyCall<ProductCategoryResponse> productSubCategory(@Query("id") String categoryId);

    /**
     * Same path as getProductsListFilter; this variant sends only page, by and query.
     */
    @GET("v3.4/user/products/get")
    ApiCallback.MyCall<ProductResponse> getProductsList(@Query("page") int pageCount,
                                                        @Query("by") String searchBy,
                                                        @Query("query") String searchText);

    @GET("v3.4/user/products/filters/get")
    ApiCallback.MyCall<ProductFilterResponse> orderFilters(@Query("query") String query);

    @GET("v3.4/user/products/get")
    ApiCallback.MyCall<ProductResponse> getProductsListFilter(@Query("page") int pageCount,
                                                        @Query("by") String searchBy,
                                                        @Query("query") String searchText,
                                                              @Query("subcategory") String subcategory,
                                                        @QueryMap Map<String, String> map);

    @GET("v3.4/user/products/filters/get")
    ApiCallback.MyCall<ProductFilterResponse> orderFiltersTesting(@Query("query") String query,
                                                           @QueryMap Map<String, String> map);

    /**
     * Creates an order with an empty POST body, so the request carries no cart or item data.
     */
    @POST("v3.4/user/order/add")
    ApiCallback.MyCall<ProductOrderResponse> orderAdd();

    /**
     * Add, edit and remove of cart items all send a ProductCartRequest and parse
     * ProductAddCartResponse, differing in verb and path.
     */
    @POST("v3.4/user/cart/add")
    ApiCallback.MyCall<ProductAddCartResponse> addCart(@Body ProductCartRequest request);

    @PUT("v3.4/user/cart/item/edit")
    ApiCallback.MyCall<ProductAddCartResponse> updateCart(@Body ProductCartRequest request);

    /**
     * Removal uses the DELETE-with-body form so the ProductCartRequest can travel with it.
     */
    @HTTP(method = "DELETE", path = "v3.4/user/cart/item/remove", hasBody = true)
    ApiCallback.MyCall<ProductAddCartResponse> removeCart(@Body ProductCartRequest request);

    @GET("v3.4/user/cart/get")
    ApiCallback.MyCall<ProductCartResponse> getCartList();

    @GET("v3.4/user/products/search/get")
    ApiCallback.MyCall<SearchProductResponse> searchProduct(@Query("query") String searchText);

    @GET("v3.4/user/product/gallery/get")
    ApiCallback.MyCall<ServiceGalleryResponse> getProductGallery(@Query("product") String productId);

    @GET("v3.4/user/product/detail/get")
    ApiCallback.MyCall<ProductDetailResponse> getProductDetail(@Query("id") String id);

    @GET("v3.4/user/order/items/get")
    ApiCallback.MyCall<ProductDetailsResponse> orderItems(@Query("order") String orderId);

    @PUT ("v3.4/user/order/details/update")
    ApiCallback.MyCall<BaseResponse> orderUpdate(@Body UpdateOrderRequest request);

    /**
     * Product slots and booking slots (getSlots) both post a GetTimeSlotRequest and parse
     * BookingSlotResponse, on separate paths.
     */
    @POST("v3.4/user/order/time-slot")
    ApiCallback.MyCall<BookingSlotResponse> getProductSlots(@Body GetTimeSlotRequest request);

    @GET("v3.4/user/products/offers/get")
    ApiCallback.MyCall<OrderOfferResponse> orderOffers();

    /**
     * Adding a booking coupon is a POST and removing one is a POST too, while removeOrderCoupon
     * uses a DELETE with a body.
     */
    @POST("v3.4/user/booking/coupon/add")
    ApiCallback.MyCall<PaymentDetailResponse> getDiscountDetail(@Body PaymentDetailRequest paymentDetailRequest);

    @POST("v3.4/user/booking/coupon/remove")
    ApiCallback.MyCall<PaymentDetailResponse> removeCoupon(@Body PaymentDetailRequest request);

    @GET("v3.4/user/booking/coupon/list")
    ApiCallback.MyCall<CouponListResponse> getCoupons();



    /**
     * Adding a service to the cart is a PUT with the same ProductCartRequest model used for
     * product cart items.
     */
    @PUT("v3.4/user/cart/service/add")
    ApiCallback.MyCall<ProductAddCartResponse> addServices(@Body ProductCartRequest request);

    /**
     * The same booking services path is declared again as getVendorServices, which parses
     * VendorServicesResponse instead of BookingServicesResponse.
     */
    @POST("v3.4/user/booking/services/get")
    ApiCallback.MyCall<BookingServicesResponse> getDiagnosis(@Body ServiceRequest request);

    @GET("v3.4/user/booking/insurance/get")
    ApiCallback.MyCall<BookingServicesResponse> getInsuranceDiagnosis();

    /**
     * All four values travel in the query string and the POST body is empty; any of them left null
     * is omitted.
     */
    @POST("v3.4/user/payment/gateway/request")
    ApiCallback.MyCall<HDFCPaymentResponse> getKey(@Query("merchant_id") String merchant_id,@Query("order_id") String orderId,
                                                   @Query("currency") String currency,@Query("amount") String amount);

    @POST("v3.4/user/new")
    ApiCallback.MyCall<LoginResponse> setupUser(@Body RegistrationRequest request);

    @PUT("v3.4/fcm/update")
    ApiCallback.MyCall<BaseResponse> refreshFcmToken(@Body FcmTokenRequest request);

    @PUT("v3.4/password/change")
    ApiCallback.MyCall<BaseResponse> updatePassword(@Body ChangePasswordRequest request);

    @GET("v3.4/user/booking/category/get")
    ApiCallback.MyCall<BookingCategoryResponse> getBookingCategory(@Query("car") String carId);

    @POST("v3.4/user/booking/services/get")
    ApiCallback.MyCall<VendorServicesResponse> getVendorServices(@Body ServiceRequest request);

    /**
     * The argument named carId is sent under the query key type, as in getVendorServicesGallery
     * below.
     */
    @GET("v3.4/user/service/description/get")
    ApiCallback.MyCall<BaseResponse> getVendorServicesDetails(@Query("id") String id, @Query("type") String carId);

    @GET("v3.4/user/service/gallery/get")
    ApiCallback.MyCall<ServiceGalleryResponse> getVendorServicesGallery(@Query("id") String id, @Query("type") String carId);

    /**
     * paymentStatus and addBookingPackage post to the same package add path with different request
     * and response models.
     */
    @POST("v3.4/user/booking/package/add")
    ApiCallback.MyCall<PaymentStatusResponse> paymentStatus(@Body PaymentDetailRequest request);

    @POST("v3.4/user/order/coupon/add")
    ApiCallback.MyCall<OrderCouponResponse> orderCoupon(@Body PaymentDetailRequest request);

    @GET("v3.4/user/order/conveniences/get")
    ApiCallback.MyCall<OrderConvenienceResponse> orderConvenience(@Query("order") String orderId);

    /**
     * The order coupon is removed with a DELETE carrying a PaymentDetailRequest body.
     */
    @HTTP(method = "DELETE", path = "v3.4/user/order/coupon/remove", hasBody = true)
    ApiCallback.MyCall<PaymentDetailResponse> removeOrderCoupon(@Body PaymentDetailRequest request);

    @POST("v3.4/user/advance/payment")
    ApiCallback.MyCall<ChecksumResponse> getAdvancePaymentData(@Body PaymentDetailRequest request);


    /**
     * Fetching packages is a POST because the query travels as an AddBookingRequest body.
     */
    @POST("v3.4/user/packages/get")
    ApiCallback.MyCall<BookedPackageResponse> getPackages(@Body AddBookingRequest request);

    @GET("v3.4/user/purchased/packages/get")
    ApiCallback.MyCall<PurchasedPackagesResponse> purchasedPackages();

    @POST("v3.4/user/booking/add")
    ApiCallback.MyCall<AddBookingResponse> addBooking(@Body AddBookingRequest request);

    @POST("v3.4/user/booking/package/add")
    ApiCallback.MyCall<AddBookingResponse> addBookingPackage(@Body AddBookingRequest request);


    @GET("v3.4/user/orders/get?")
    ApiCallback.MyCall<BookingsResponse> getBookings(@Query("page") int page);

    @PUT("v3.4/booking/reschedule")
    ApiCallback.MyCall<BookingRescheduleResponse> bookingReschedule(@Body BookingRescheduleRequest request);

    @PUT("v3.4/booking/status")
    ApiCallback.MyCall<BaseResponse> updateStatus(@Body BookingStatusRequest request);

    @PUT("v3.4/user/order/status/update")
    ApiCallback.MyCall<BaseResponse> updateOrderStatus(@Body BookingStatusRequest request);

    @POST("v3.4/user/booking/business/get")
    ApiCallback.MyCall<ShowroomProfileResponse> businessesForService(@Body ServiceBusinessesRequest request);

    /**
     * getBusinessPinData and getBookingAddressCity are two names for the same postals request with
     * the same reply model.
     */
    @GET("v3.4/user/postals/get")
    ApiCallback.MyCall<BusinessPinResponse> getBusinessPinData(@Query("zip") String zip);

    @GET("v3.4/user/postals/get")
    ApiCallback.MyCall<BusinessPinResponse> getBookingAddressCity(@Query("zip") String zip);

    @GET("v3.4/user/address/get")
    ApiCallback.MyCall<BookingAddressResponse> getBookingAddress();

    @POST("v3.4/user/address/add")
    ApiCallback.MyCall<AddBookingAddressResponse> addBookingAddress(@Body BookingAddressRequest request);

    @GET("v3.4/notifications/get")
    ApiCallback.MyCall<NotificationsListResponse> getNotifications(@Query("page") int page);

    @POST("v3.4/user/bookings/time-slot")
    ApiCallback.MyCall<BookingSlotResponse> getSlots(@Body GetTimeSlotRequest request);

    /**
     * This path and the two inspection and service detail calls below start with v1.0 rather than
     * v3.4, but resolve against the same base URL.
     */
    @GET("v1.0/booking/details")
    ApiCallback.MyCall<BookingJobResponse> getBookingDetailsResponse(@Query("booking") String bookingId,@Query("by") String by);


    @GET("v1.0/business/job/inspection/get")
    ApiCallback.MyCall<CarInspectionResponse> getInspectionImages(@Query("booking") String bookingId);

    @GET("v3.4/user/booking/category/feature/get")
    ApiCallback.MyCall<BookingCategoryResponse> categoryFeature(@Query("tag") String tagId);

    @GET("v1.0/booking/services/details")
    ApiCallback.MyCall<BookingDetailsResponse> getBookingDetail(@Query("booking") String orderId, @Query("by") String by);

    @PUT("v3.4/account/terminate")
    ApiCallback.MyCall<BaseResponse> deactivateAccount();

    @GET("v3.4/user/booking/payment/logs")
    ApiCallback.MyCall<PaymentLogResponse> getPaymentLog(@Query("booking") String bookingId);

    /**
     * The RequestBody parts go out as given, while the Double latitude and longitude parts pass
     * through the Retrofit instance's request-body converter; a null value skips that part.
     */
    @Multipart
    @POST("v3.4/local-business/add")
    ApiCallback.MyCall<BaseResponse> addLocalBusiness(
            @Part MultipartBody.Part body, @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("contact_no") RequestBody phoneNo,
            @Part("category") RequestBody category,
            @Part("company") RequestBody company,
            @Part("location") RequestBody location,
            @Part("latitude") Double latitude,
            @Part("longitude") Double longitude,
            @Part("country") RequestBody country,
            @Part("username") RequestBody username);

    /**
     * Profile edits reuse the RegistrationRequest model sent at sign-up.
     */
    @PUT("v3.4/user/profile/update")
    ApiCallback.MyCall<BaseResponse> editUserDetails(@Body RegistrationRequest request);

    /**
     * Unlike editUserImage, the cover goes out as one multipart file part on a POST.
     */
    @Multipart
    @POST("v3.4/cover/update")
    ApiCallback.MyCall<UpdateUserImageResponse> editUserCover(@Part MultipartBody.Part body);

    /**
     * A GET with no parameters; the reply is read as BaseResponse.
     */
    @GET("v3.4/user/chat/leads/add")
    ApiCallback.MyCall<BaseResponse> callback();

    /**
     * Both query values are optional; null ones are dropped from the URL.
     */
    @GET("v3.4/users/search")
    ApiCallback.MyCall<GetUserResponse> verifyUser(@Query("query") String query,@Query("by") String by);

    @POST("v3.4/business/bookmark")
    ApiCallback.MyCall<SaveBusinessResponse> saveBusiness(@Body SaveBusinessRequest request);

    /**
     * markCarSoldOTP and markCarSold send the same CarSoldRequest body to two paths, the first
     * parsing CarSoldResponse and the second only BaseResponse.
     */
    @POST("v3.4/user/car/buyer/verification")
    ApiCallback.MyCall<CarSoldResponse> markCarSoldOTP(@Body CarSoldRequest request);

    @POST("v3.4/user/car/sold")
    ApiCallback.MyCall<BaseResponse> markCarSold(@Body CarSoldRequest request);

    @POST("v3.4/user/review/add")
    ApiCallback.MyCall<BaseResponse> addReview(@Body AddReviewRequest request);

    @POST("v3.4/user/approved/services/add")
    ApiCallback.MyCall<BaseResponse> approveServices(@Body ServiceApproveRequest request);

    @GET("v3.4/user/refer-earn")
    ApiCallback.MyCall<ReferEarnResponse> referEarn();

    /**
     * Business search parses ShowroomProfileResponse, the same model as businesses and
     * businessesForService.
     */
    @GET("v3.4/business/search")
    ApiCallback.MyCall<ShowroomProfileResponse> searchBussiness(@Query("query") String query);

}
