/*
 * Fetches a page of the user's bookings and orders, stores each one as a BookingRealm in the
 * default Realm, and then hands the raw response to MyOrdersFragment. It also sends booking and
 * order status changes and requests checksum data for payments, passing each result back to the
 * same fragment. Every call is built through ApiFactory with the fragment's activity and answered
 * through ApiCallback.MyCallback. Fragment callbacks run on the UI thread, only while the fragment
 * still has an activity and only when the body's response code is 200. getBookings is the only
 * method that writes to Realm, and setAddress flattens an order address for it.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.bean.BookingAddressBE;
import garberia.xpress.model.bean.BookingsBE;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.bean.Product.ProductBE;
import garberia.xpress.model.bean.ServiceBE;
import garberia.xpress.model.realm.BookingDetailRealm;
import garberia.xpress.model.realm.BookingRealm;
import garberia.xpress.model.request.BookingStatusRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingsResponse;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.view.fragment.orders.MyOrdersFragment;

import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Response;

public class OrdersPresenter {
    /**
     * Receives every result. Its getActivity() is the context for ApiFactory and MyCallback and is
     * null-checked before any UI callback, so a detached fragment gets no callback.
     */
    private MyOrdersFragment mFragment;
    /**
     * Layout handed to every MyCallback together with the progress flag.
     */
    private ViewGroup mMainLayout;

    public OrdersPresenter(MyOrdersFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Requests the given page and copies each entry whose listing is "booking" or "order" (any
     * letter case) into Realm; entries with any other listing are skipped. The fragment's
     * onSuccess fires only after the whole list has been stored. progress is forwarded to
     * MyCallback, while the other methods always pass true.
     */
    public void getBookings(int page, boolean progress) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookings(page).enqueue(new ApiCallback.MyCallback<BookingsResponse>() {
            @Override
            public void success(Response<BookingsResponse> response) {
                // One Realm instance serves the whole list and is closed once the loop ends.
                Realm realm = Realm.getDefaultInstance();
                for (int i = 0; i < response.body().getGetBookings().size(); i++) {

                    if (response.body().getGetBookings().get(i).getListing().equalsIgnoreCase("booking")) {
                        BookingRealm bookingModel = new BookingRealm();
                        bookingModel.setBookingId(response.body().getGetBookings().get(i).getId());
                        bookingModel.setJob_no(response.body().getGetBookings().get(i).getJob_no());
                        // Booking entries read title and id from the car object, and order entries
                        // never touch it.
                        bookingModel.setVehicleTitle(response.body().getGetBookings().get(i).getCar().getTitle());
                        bookingModel.setCarId(response.body().getGetBookings().get(i).getCar().getId());
                        bookingModel.setDated(response.body().getGetBookings().get(i).getDate());
                        bookingModel.setPrice(response.body().getGetBookings().get(i).getPayment().getTotal());
                        bookingModel.setPickupAmount(response.body().getGetBookings().get(i).getPayment().getPick_up_charges());
                        // Only bookings store the Garberia cash value; the order branch leaves it
                        // unset.
                        bookingModel.setGarbeRiaCash(response.body().getGetBookings().get(i).getPayment().getGarberia_cash());
                        bookingModel.setPaidTotal(response.body().getGetBookings().get(i).getPayment().getPaid_total());
                        bookingModel.setCoupon(response.body().getGetBookings().get(i).getPayment().getCoupon());
                        bookingModel.setDiscount_type(response.body().getGetBookings().get(i).getPayment().getDiscount_type());
                        bookingModel.setDiscount(response.body().getGetBookings().get(i).getPayment().getDiscount());
                        bookingModel.setConvenience(response.body().getGetBookings().get(i).getConvenience());
                        bookingModel.setBusinessName(response.body().getGetBookings().get(i).getBusiness().getName());
                        bookingModel.setBusinessId(response.body().getGetBookings().get(i).getBusiness().getId());
                        // Bookings use booking_no as the short id, while orders use order_no.
                        bookingModel.setShortId(response.body().getGetBookings().get(i).getBooking_no());
                        bookingModel.setStatus(response.body().getGetBookings().get(i).getStatus());
                        bookingModel.setTimeSlot(response.body().getGetBookings().get(i).getTime_slot());
                        bookingModel.setListing(response.body().getGetBookings().get(i).getListing());
                        // The due amount is optional, and setDue is skipped when the entry has no
                        // due object.
                        if (response.body().getGetBookings().get(i).getDue() != null) {
                            bookingModel.setDue(response.body().getGetBookings().get(i).getDue().getDue());
                        }

                        // Only the first thumbnail's file address becomes the car image. With no
                        // thumbnails, the image stays unset.
                        if (response.body().getGetBookings().get(i).getCar().getThumbnails().size() > 0)
                            bookingModel.setCarImage(response.body().getGetBookings().get(i).getCar().getThumbnails().get(0).getFile_address());
                        // Each service becomes one BookingDetailRealm line. An empty services list
                        // leaves the detail list unset rather than setting an empty one.
                        if (response.body().getGetBookings().get(i).getServices().size() > 0) {
                            RealmList<BookingDetailRealm> selectedBookingDataRealms = new RealmList<>();
                            for (int j = 0; j < response.body().getGetBookings().get(i).getServices().size(); j++) {
                                BookingDetailRealm bookingDetailRealm = new BookingDetailRealm();
                                bookingDetailRealm.setPackageName(response.body().getGetBookings().get(i).getServices().get(j).getService());
                                // Costs are stored as text by concatenating with empty strings, so
                                // an int cost of 250 is stored as "250".
                                bookingDetailRealm.setCost("" + response.body().getGetBookings().get(i).getServices().get(j).getCost() + "");
                                bookingDetailRealm.setLabour_cost("" + response.body().getGetBookings().get(i).getServices().get(j).getLabour_cost() + "");
                                bookingDetailRealm.setPart_cost("" + response.body().getGetBookings().get(i).getServices().get(j).getPart_cost() + "");
                                bookingDetailRealm.setDetails(response.body().getGetBookings().get(i).getServices().get(j).getDescription());
                                bookingDetailRealm.setType(response.body().getGetBookings().get(i).getServices().get(j).getType());
                                bookingDetailRealm.setQuantity(response.body().getGetBookings().get(i).getServices().get(j).getQuantity());
                                selectedBookingDataRealms.add(bookingDetailRealm);
                            }
                            bookingModel.setSelectedBookingDataRealms(selectedBookingDataRealms);
                        }
                        // Each entry is committed in its own transaction. Entries stored before a
                        // later entry fails stay in Realm.
                        realm.beginTransaction();
                        realm.copyToRealm(bookingModel);
                        realm.commitTransaction();

                    } else if (response.body().getGetBookings().get(i).getListing().equalsIgnoreCase("order")) {
                        // Order entries fill fewer fields than bookings: there is no job number,
                        // car data or Garberia cash, and the address is added.
                        BookingRealm bookingModel = new BookingRealm();
                        bookingModel.setBookingId(response.body().getGetBookings().get(i).getId());
                        bookingModel.setConvenience(response.body().getGetBookings().get(i).getConvenience());
                        bookingModel.setDated(response.body().getGetBookings().get(i).getDate());
                        bookingModel.setPrice(response.body().getGetBookings().get(i).getPayment().getTotal());
                        bookingModel.setPickupAmount(response.body().getGetBookings().get(i).getPayment().getPick_up_charges());
                        bookingModel.setPaidTotal(response.body().getGetBookings().get(i).getPayment().getPaid_total());
                        bookingModel.setCoupon(response.body().getGetBookings().get(i).getPayment().getCoupon());
                        bookingModel.setDiscount_type(response.body().getGetBookings().get(i).getPayment().getDiscount_type());
                        bookingModel.setDiscount(response.body().getGetBookings().get(i).getPayment().getDiscount());
                        bookingModel.setConvenience(response.body().getGetBookings().get(i).getConvenience());
                        bookingModel.setBusinessName(response.body().getGetBookings().get(i).getBusiness().getName());
                        bookingModel.setBusinessId(response.body().getGetBookings().get(i).getBusiness().getId());
                        bookingModel.setShortId(response.body().getGetBookings().get(i).getOrder_no());
                        bookingModel.setTimeSlot(response.body().getGetBookings().get(i).getTime_slot());
                        bookingModel.setListing(response.body().getGetBookings().get(i).getListing());
                        bookingModel.setStatus(response.body().getGetBookings().get(i).getStatus());
                        // Replaces the pick-up charge set a few lines earlier, so for orders the
                        // stored pickup amount is the convenience charge.
                        bookingModel.setPickupAmount(response.body().getGetBookings().get(i).getPayment().getConvenience_charges());
                        // The address is optional, and when present it is flattened into one
                        // string by setAddress.
                        if (response.body().getGetBookings().get(i).getAddress() != null) {
                            bookingModel.setAddress(setAddress(response.body().getGetBookings().get(i).getAddress()));
                        }
                        if (response.body().getGetBookings().get(i).getDue() != null) {
                            bookingModel.setDue(response.body().getGetBookings().get(i).getDue().getDue());
                        }
                        // Each ordered item becomes one detail line, using its title, total and
                        // short description.
                        if (response.body().getGetBookings().get(i).getItems().size() > 0) {
                            RealmList<BookingDetailRealm> selectedBookingDataRealms = new RealmList<>();
                            for (int j = 0; j < response.body().getGetBookings().get(i).getItems().size(); j++) {
                                BookingDetailRealm bookingDetailRealm = new BookingDetailRealm();
                                bookingDetailRealm.setPackageName(response.body().getGetBookings().get(i).getItems().get(j).getTitle());
                                bookingDetailRealm.setCost("" + response.body().getGetBookings().get(i).getItems().get(j).getTotal() + "");
                                bookingDetailRealm.setDetails(response.body().getGetBookings().get(i).getItems().get(j).getShort_description());
                                // The quantity arrives as text and is parsed as a float, then
                                // rounded: "2" gives 2 and "2.5" gives 3. Text that is not a
                                // number makes Float.valueOf throw NumberFormatException.
                                bookingDetailRealm.setQuantity(Math.round(Float.valueOf(response.body().getGetBookings().get(i).getItems().get(j).getQuantity())));
                                // Order lines are always tagged "Product", whereas booking lines
                                // keep the type the service carries.
                                bookingDetailRealm.setType("Product");
                                selectedBookingDataRealms.add(bookingDetailRealm);
                            }
                            bookingModel.setSelectedBookingDataRealms(selectedBookingDataRealms);
                        }
                        realm.beginTransaction();
                        realm.copyToRealm(bookingModel);
                        realm.commitTransaction();
                    }
                }
                realm.close();
                // The Realm writes above happen whatever the body's response code is. Only the
                // fragment callback waits for an attached activity and a code of 200.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            BookingsResponse bookingsResponse = response.body();
                            mFragment.onSuccess(bookingsResponse);
                        }
                    }
                });
            }

            // Failures produce no fragment callback. Any message or progress handling is left to
            // MyCallback.
            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, progress);
    }

    /**
     * Sends a booking status change. On a 200 response it returns the same request object to
     * onStatusSuccess, so the fragment can see which change succeeded.
     */
    public void updateStatus(BookingStatusRequest bookingStatusRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .updateStatus(bookingStatusRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(final Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            BaseResponse baseResponse = response.body();
                            mFragment.onStatusSuccess(baseResponse, bookingStatusRequest);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Same flow as updateStatus but through the order endpoint, and it reports through the same
     * onStatusSuccess callback.
     */
    public void updateOrderStatus(BookingStatusRequest bookingStatusRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .updateOrderStatus(bookingStatusRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(final Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            BaseResponse baseResponse = response.body();
                            mFragment.onStatusSuccess(baseResponse, bookingStatusRequest);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Requests payment data for one booking and passes the booking id back as the second argument
     * of onChecksumSuccess.
     */
    public void getChecksum(final String bookingId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getPaymentData(bookingId).enqueue(new ApiCallback.MyCallback<ChecksumResponse>() {
            @Override
            public void success(final Response<ChecksumResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            ChecksumResponse checksumResponse = response.body();
                            mFragment.onChecksumSuccess(checksumResponse, bookingId);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Shares onChecksumSuccess with getChecksum, but passes type rather than a booking id as the
     * second argument. What that argument holds therefore depends on which method was called.
     */
    public void getAdvanceChecksum(PaymentDetailRequest paymentDetailRequest, final String type) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getAdvancePaymentData(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<ChecksumResponse>() {
            @Override
            public void success(final Response<ChecksumResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            ChecksumResponse checksumResponse = response.body();
                            mFragment.onChecksumSuccess(checksumResponse, type);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Joins the street address with each non-empty part in turn. Area, landmark, city and state
     * are separated by ", ", and the zip is separated by a space. For example, "1 Park Rd",
     * "North", "", "Springfield", "State" and "12345" give "1 Park Rd, North, Springfield, State
     * 12345". The street part is always kept, even when it is empty.
     */
    private String setAddress(BookingAddressBE bookingAddressBE) {
        String address = bookingAddressBE.getAddress();
        if (bookingAddressBE.getArea().length() > 0)
            address = address + ", " + bookingAddressBE.getArea();
        if (bookingAddressBE.getLandmark().length() > 0)
            address = address + ", " + bookingAddressBE.getLandmark();
        if (bookingAddressBE.getCity().length() > 0)
            address = address + ", " + bookingAddressBE.getCity();
        if (bookingAddressBE.getState().length() > 0)
            address = address + ", " + bookingAddressBE.getState();
        if (bookingAddressBE.getZip().length() > 0)
            address = address + " " + bookingAddressBE.getZip();
        return address;
    }
}
