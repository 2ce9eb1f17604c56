package garberia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import garberia.xpress.model.bean.BookingAddressBE;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.model.bean.BookingsBE;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.bean.CustomerRequirementsBE;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.bean.InspectionDataBE;
import garberia.xpress.model.bean.Product.ProductBE;
import garberia.xpress.model.bean.ServiceBE;
import garberia.xpress.model.request.BookingRescheduleRequest;
import garberia.xpress.model.request.BookingStatusRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.request.ServiceApproveRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingDetailsResponse;
import garberia.xpress.model.response.BookingJobResponse;
import garberia.xpress.model.response.BookingRescheduleResponse;
import garberia.xpress.model.response.BookingsResponse;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.CarInspectionResponse;

import static garberia.server.BackendServer.ok;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: "my orders". The bookings and product orders themselves
 * are BookingRoutes' (listed, cancelled, rescheduled and paid through its public methods); here are the list as the
 * app reads it, the workshop's side of a booking (job card with its tracking, estimate to approve, inspection photos,
 * insurance claim) and the items and address of product orders. Seed product orders come from orders.json, placed
 * for the account with their phone and, through {@link #placeOrder}, for any other.
 * The workshop's own app is not part of this: {@link #openJob} and the public {@link Job} stand for what it does.
 */
public final class OrdersRoutes {
    public static final int PAGE_SIZE = 10;
    public static final float GST = 0.18f;

    static final class SeedOrder {
        String id, phone, business, date, slot, convenience, status;
        float paid;
        BookingAddressBE address;
        ArrayList<ProductBE> items;
    }

    static final class Seed {
        List<SeedOrder> orders;
    }

    /** The workshop's job card for a booking. */
    public static final class Job {
        public String number, odometer, deliveryDate, deliveryTime = "06:00 PM";
        public final ArrayList<BookingDetailsDataBE.Log> logs = new ArrayList<>();
        public final ArrayList<ServiceBE> estimate = new ArrayList<>();
        public boolean estimateApproved;
        public final ArrayList<InspectionDataBE> photos = new ArrayList<>();
        public BookingDetailsDataBE.InsuranceData insurance;
        BookingRoutes.Booking booking;

        /** The job reaches a stage (the stages of BookedServiceDetailsFragment); the booking's status follows. */
        public void stage(String stage) {
            BookingDetailsDataBE.Log log = new BookingDetailsDataBE.Log();
            log.setStage(stage);
            log.setCreated_at(BackendServer.now());
            logs.add(log);
            booking.status = stage;
        }

        /** The workshop adds a line to the estimate; the booking waits for the customer's approval. */
        public ServiceBE estimate(String service, float labour, float parts) {
            ServiceBE line = new ServiceBE();
            line.setId(number + "-E" + (estimate.size() + 1));
            line.setService(service);
            line.setType("Custom");
            line.setLabour_cost(String.format(Locale.US, "%.0f", labour));
            line.setPart_cost(String.format(Locale.US, "%.0f", parts));
            line.setCost(String.format(Locale.US, "%.0f", labour + parts));
            line.setQuantity(1);
            estimate.add(line);
            estimateApproved = false;
            booking.status = "Approval";
            return line;
        }

        public void photo(String address) {
            InspectionDataBE photo = new InspectionDataBE();
            photo.setImageId(number + "-P" + (photos.size() + 1));
            photo.setImageAddress(address);
            photo.setIndex(photos.size());
            photos.add(photo);
        }
    }

    private final BackendServer server;
    private final Seed seed;
    private final Map<String, Job> jobs = new LinkedHashMap<>();          // booking id -> job card
    private final Map<String, SeedOrder> orders = new LinkedHashMap<>();  // order id -> its items and address

    public OrdersRoutes(BackendServer s) {
        server = s;
        seed = BackendServer.seed("orders.json", Seed.class);
        for (SeedOrder o : seed.orders) {
            Accounts.Account owner = o.phone == null ? null : s.accounts.byPhone(o.phone);
            if (owner != null) {
                placeOrder(owner, o.id);
            }
        }

        s.route("GET", "v3.4/user/orders/get?", req -> {
            ArrayList<BookingsBE> page = new ArrayList<>();
            for (BookingRoutes.Booking b : req.page(bookings().bookingsOf(req.user()), PAGE_SIZE)) {
                page.add(row(req.user(), b));
            }
            BookingsResponse response = new BookingsResponse();
            response.setGetBookings(page);
            return ok(response, page.isEmpty() ? "No orders" : "Orders");
        });

        s.route("GET", "v1.0/booking/details", req -> {
            BookingRoutes.Booking b = service(req.user(), req.query("booking"));
            Job job = jobs.get(b.id);
            BookingDetailsDataBE data = new BookingDetailsDataBE();
            data.setId(b.id);
            data.setBooking_no(b.number);
            data.setStatus(b.status);
            data.setDate(b.date);
            data.setTime_slot(b.slot);
            BookingDetailsDataBE.CarDetail car = new BookingDetailsDataBE.CarDetail();
            CarDetailBE mine = car(req.user(), b.car);
            if (mine != null) {
                car.setTitle(mine.getTitle());
                car.setRegistration_no(mine.getRegistration_no());
                car.setFuel_type(mine.getFuel_type());
            }
            data.setCarDetail(car);
            ArrayList<CustomerRequirementsBE> requirements = new ArrayList<>();
            if (b.requirements != null) {
                for (String line : b.requirements.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        CustomerRequirementsBE r = new CustomerRequirementsBE();
                        r.setRequirement(line.trim());
                        requirements.add(r);
                    }
                }
            }
            data.setRequirements(requirements);
            data.setLogs(job == null ? new ArrayList<>() : new ArrayList<>(job.logs));
            if (job != null) {
                data.setJob_no(job.number);
                data.setDelivery_date(job.deliveryDate);
                data.setDelivery_time(job.deliveryTime);
                car.setOdometer(job.odometer);
                data.setInsuranceData(job.insurance);
            }
            BookingDetailsDataBE.Payment payment = new BookingDetailsDataBE.Payment();
            payment.setTotal(b.total + b.pickup - b.packageDiscount - b.couponDiscount - b.cash);
            payment.setPaid_total(b.paid);
            payment.setDue(b.due());
            data.setPayment(payment);
            ArrayList<BookingDetailsDataBE> list = new ArrayList<>();
            list.add(data);
            BookingJobResponse response = new BookingJobResponse();
            response.setBookingData(list);
            return ok(response, "Booking details");
        });

        s.route("GET", "v1.0/booking/services/details", req -> {
            BookingRoutes.Booking b = service(req.user(), req.query("booking"));
            Job job = jobs.get(b.id);
            BookingDetailsResponse response = new BookingDetailsResponse();
            response.setServices(new ArrayList<>(b.services));
            response.setEstimate(job == null ? new ArrayList<>() : new ArrayList<>(job.estimate));
            float sum = 0;
            for (ServiceBE line : response.getEstimate()) {
                sum += Float.parseFloat(line.getCost());
            }
            response.setGst(Math.round(sum * GST));
            response.setTotal(sum + response.getGst());
            response.setApproved(job != null && job.estimateApproved);
            return ok(response, "Booked services");
        });

        s.route("POST", "v3.4/user/approved/services/add", req -> {
            ServiceApproveRequest body = req.body(ServiceApproveRequest.class);
            BookingRoutes.Booking b = service(req.user(), body.getBooking());
            Job job = jobs.get(b.id);
            if (job == null || job.estimate.isEmpty()) {
                throw new ApiError(400, "There is no estimate to approve yet");
            }
            if (job.estimateApproved) {
                throw new ApiError(400, "The estimate is already approved");
            }
            if (body.getServices() == null || body.getServices().isEmpty()) {
                throw new ApiError(400, "Please select the services to approve");
            }
            float sum = 0;
            for (ServiceBE line : job.estimate) {
                if (body.getServices().contains(line.getId())) {
                    b.services.add(line);
                    sum += Float.parseFloat(line.getCost());
                }
            }
            b.total += Math.round(sum * (1 + GST));
            job.estimateApproved = true;
            b.status = "In-Process";
            return ok(new BaseResponse(), "Estimate approved. ₹" + b.due() + " is due for " + b.number);
        });

        s.route("GET", "v1.0/business/job/inspection/get", req -> {
            BookingRoutes.Booking b = service(req.user(), req.query("booking"));
            Job job = jobs.get(b.id);
            CarInspectionResponse response = new CarInspectionResponse();
            response.setInspectionData(job == null ? new ArrayList<>() : new ArrayList<>(job.photos));
            return ok(response, "Inspection images");
        });

        s.route("PUT", "v3.4/booking/reschedule", req -> {
            BookingRescheduleRequest body = req.body(BookingRescheduleRequest.class);
            BookingRoutes.Booking b = service(req.user(), body.getId());
            if (!open(b)) {
                throw new ApiError(400, "A booking that is " + b.status + " can't be rescheduled");
            }
            bookings().reschedule(req.user(), b.id, body.getDate(), body.getTime_slot());
            BookingRescheduleResponse.Data data = new BookingRescheduleResponse.Data();
            data.setDate(b.date);
            data.setTime_slot(b.slot);
            BookingRescheduleResponse response = new BookingRescheduleResponse();
            response.setGetData(data);
            return ok(response, "Booking " + b.number + " rescheduled to " + b.date + ", " + b.slot);
        });

        s.route("PUT", "v3.4/booking/status", req -> {
            BookingStatusRequest body = req.body(BookingStatusRequest.class);
            return cancel(req.user(), service(req.user(), body.getId()), body.getStatus());
        });

        s.route("PUT", "v3.4/user/order/status/update", req -> {
            BookingStatusRequest body = req.body(BookingStatusRequest.class);
            BookingRoutes.Booking b = bookings().booking(req.user(), body.getId());
            if (!"order".equals(b.listing)) {
                throw new ApiError(404, "Order not found");
            }
            return cancel(req.user(), b, body.getStatus());
        });

        // an advance (or the due) of a booking or an order, paid through BookingRoutes' Paytm transactions
        s.route("POST", "v3.4/user/advance/payment", req -> {
            PaymentDetailRequest body = req.body(PaymentDetailRequest.class);
            String listing = "order".equalsIgnoreCase(body.getType()) ? "order" : "booking";
            return bookings().checksum(req.user(), body.getId(), null, listing);
        });
    }

    /** Places a copy of the seed order with this id (orders.json) for the account. */
    public BookingRoutes.Booking placeOrder(Accounts.Account a, String seedId) {
        SeedOrder o = null;
        for (SeedOrder s : seed.orders) {
            if (s.id.equals(seedId)) {
                o = s;
            }
        }
        float total = 0;
        for (ProductBE item : o.items) {
            total += Float.parseFloat(item.getTotal());
        }
        BookingRoutes.Booking b = bookings().placeOrder(a, total);
        b.business = o.business;
        b.date = o.date;
        b.slot = o.slot;
        b.convenience = o.convenience;
        b.status = o.status;
        b.paid = o.paid;
        orders.put(b.id, o);
        return b;
    }

    /** The workshop opens the job card of a booking with the car's odometer reading (stage NewJob, delivery on the booking's date). */
    public Job openJob(Accounts.Account a, String bookingId, String odometer) throws ApiError {
        Job job = new Job();
        job.odometer = odometer;
        job.booking = service(a, bookingId);
        job.number = "JC" + job.booking.number.substring(2);
        job.deliveryDate = job.booking.date;
        jobs.put(bookingId, job);
        job.stage("NewJob");
        return job;
    }

    private BaseResponse cancel(Accounts.Account a, BookingRoutes.Booking b, String status) throws ApiError {
        if (!"Cancelled".equalsIgnoreCase(status)) {
            throw new ApiError(400, "A " + b.listing + " can only be cancelled here");
        }
        if (!open(b)) {
            throw new ApiError(400, "A " + b.listing + " that is " + b.status + " can't be cancelled");
        }
        bookings().setStatus(a, b.id, "Cancelled");
        return ok(new BaseResponse(), ("order".equals(b.listing) ? "Order " : "Booking ") + b.number + " cancelled");
    }

    /** Still to be served: a booking before its job card, or an order not yet delivered. */
    private static boolean open(BookingRoutes.Booking b) {
        return "Pending".equalsIgnoreCase(b.status) || "Confirmed".equalsIgnoreCase(b.status)
                || "Approval".equalsIgnoreCase(b.status);
    }

    private BookingRoutes.Booking service(Accounts.Account a, String id) throws ApiError {
        BookingRoutes.Booking b = bookings().booking(a, id);
        if (!"booking".equals(b.listing)) {
            throw new ApiError(404, "Booking not found");
        }
        return b;
    }

    private BookingsBE row(Accounts.Account a, BookingRoutes.Booking b) {
        BookingsBE row = new BookingsBE();
        row.setListing(b.listing);
        row.setId(b.id);
        row.setDate(b.date);
        row.setTime_slot(b.slot);
        row.setConvenience(b.convenience);
        row.setStatus(b.status);

        BookingsBE.Business business = new BookingsBE.Business();
        business.setId(b.business);
        BusinessProfileResponse.ResponseData profile = server.part(BusinessRoutes.class).businessProfile(b.business);
        if (profile != null) {
            business.setName(profile.getName());
        }
        row.setBusiness(business);

        BookingsBE.Payment payment = new BookingsBE.Payment();
        payment.setTotal(b.total + b.pickup);
        payment.setPick_up_charges((double) b.pickup);
        payment.setConvenience_charges((double) b.pickup);
        payment.setGarberia_cash(b.cash);
        payment.setPaid_total(b.paid);
        payment.setCoupon(b.coupon);
        if (b.coupon != null) {
            payment.setDiscount_type("coupon");
            payment.setDiscount(b.couponDiscount);
        } else if (b.cash > 0) {
            payment.setDiscount_type("coins");
            payment.setDiscount(b.cash);
        }
        row.setPayment(payment);
        BookingsBE.Due due = new BookingsBE.Due();
        due.setDue((double) b.due());
        row.setDue(due);

        if ("order".equals(b.listing)) {
            row.setOrder_no(b.number);
            SeedOrder o = orders.get(b.id);
            row.setItems(o == null ? new ArrayList<>() : o.items);
            row.setAddress(o == null ? null : o.address);
        } else {
            row.setBooking_no(b.number);
            Job job = jobs.get(b.id);
            row.setJob_no(job == null ? "" : job.number);
            row.setServices(new ArrayList<>(b.services));
            BookingsBE.Car car = new BookingsBE.Car();
            car.setThumbnails(new ArrayList<>());
            CarDetailBE mine = car(a, b.car);
            if (mine != null) {
                car.setId(b.car);
                car.setTitle(mine.getTitle());
                if (mine.getThumbnails() != null) {
                    car.setThumbnails(new ArrayList<GalleryBE>(mine.getThumbnails()));
                }
            }
            row.setCar(car);
        }
        return row;
    }

    private CarDetailBE car(Accounts.Account a, String id) {
        if (id == null) {
            return null;
        }
        for (CarDetailBE c : server.part(CarsRoutes.class).garage(a)) {
            if (id.equals(c.getId()) || id.equals(c.getCarId())) {
                return c;
            }
        }
        return null;
    }

    private BookingRoutes bookings() {
        return server.part(BookingRoutes.class);
    }
}
