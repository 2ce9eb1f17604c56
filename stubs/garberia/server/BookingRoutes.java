package garberia.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import garberia.xpress.model.bean.BookingSlotBE;
import garberia.xpress.model.bean.CouponBE;
import garberia.xpress.model.bean.PackagesDiscountBE;
import garberia.xpress.model.bean.PurchasedPackagesBE;
import garberia.xpress.model.bean.ServiceBE;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.request.ServiceRequest;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingCategoryResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.model.response.CouponListResponse;
import garberia.xpress.model.response.PaymentDetailResponse;
import garberia.xpress.model.response.PaymentLogResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.model.response.VendorServicesResponse;

import static garberia.server.BackendServer.ok;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: service booking. The catalogue (categories, services with
 * prices, conveniences, coupons, time slots per business and weekday) comes from booking.json; bookings live here.
 * A slot with a booking at that business and date is no longer available; totals are worked out from the catalogue,
 * coupons and package benefits (CustomerRoutes) change the amount due, and a booking counts as paid only for what the
 * Paytm stand-in reported to {@link #CALLBACK} (transaction status says unpaid otherwise).
 * Other areas: {@link #bookingsOf}, {@link #booking}, {@link #setStatus}, {@link #reschedule}, {@link #placeOrder}
 * (a product order, paid through the same checksum/status routes under "order"); the Booking fields are public.
 */
public final class BookingRoutes {
    /** Where the Paytm stand-in posts a paid transaction (as the gateway posts to the merchant's CALLBACK_URL). */
    public static final String CALLBACK = "v3.4/user/payment/callback";
    private static final String CHECKSUM_KEY = "garberia-stand-in-merchant-key";

    static final class Seed {
        String defaultBusiness, terms;
        List<BookingCategoryResponse.Category> categories;
        List<SeedService> services;
        List<Convenience> conveniences;
        List<Coupon> coupons;
        Map<String, Map<String, List<String>>> slots;
    }

    static final class SeedService {
        String id, category, service, description, unit, type;
        float cost, mrp;
        boolean doorstep;
    }

    static final class Convenience {
        String name;
        float charges, freeAbove;
    }

    static final class Coupon {
        String code, description, type;
        float value, max, min;
    }

    /** A service booking (listing "booking") or a product order (listing "order") with its payment. */
    public static final class Booking {
        public String id, number, listing = "booking", user, car, business, date, slot, convenience, address,
                requirements, packages, coupon, status = "Pending", paymentStatus = "Pending", transactionId;
        public final ArrayList<ServiceBE> services = new ArrayList<>();
        public float total, pickup, packageDiscount, couponDiscount, cash, paid;
        public boolean rated; // its after-service review was given (BusinessRoutes, review type "service")
        public final ArrayList<PaymentLogResponse.PaymentLog> logs = new ArrayList<>();

        public float due() {
            return Math.max(0, total + pickup - packageDiscount - couponDiscount - cash - paid);
        }
    }

    /** One Paytm transaction (ORDER_ID) for a booking or order. */
    static final class Transaction {
        String id;
        Booking booking;
        float amount;
        boolean paid, failureLogged;
    }

    private final BackendServer server;
    private final Seed seed;
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new HashMap<>();
    private int counter;

    public BookingRoutes(BackendServer s) {
        server = s;
        seed = BackendServer.seed("booking.json", Seed.class);

        s.route("GET", "v3.4/user/booking/category/get", req -> {
            req.user();
            BookingCategoryResponse response = new BookingCategoryResponse();
            response.setGetCategory(new ArrayList<>(seed.categories));
            return ok(response, "Service categories");
        });

        s.route("POST", "v3.4/user/booking/services/get", req -> {
            req.user();
            ServiceRequest body = req.body(ServiceRequest.class);
            business(body.getBusiness());
            ArrayList<VendorServicesResponse.Service> list = new ArrayList<>();
            for (SeedService sv : seed.services) {
                if (body.getCategory() == null || sv.category.equals(body.getCategory())) {
                    list.add(BackendServer.copy(sv, VendorServicesResponse.Service.class));
                }
            }
            VendorServicesResponse response = new VendorServicesResponse();
            response.setGetServices(list);
            return ok(response, "Services");
        });

        s.route("POST", "v3.4/user/bookings/time-slot", req -> {
            req.user();
            GetTimeSlotRequest body = req.body(GetTimeSlotRequest.class);
            String business = business(body.getBusiness());
            ArrayList<BookingSlotBE> list = new ArrayList<>();
            for (String slot : slots(business, body.getDate())) {
                BookingSlotBE be = new BookingSlotBE();
                be.setSlot(slot);
                be.setAvailable(takenBy(business, body.getDate(), slot, body.getBooking()) == null);
                list.add(be);
            }
            BookingSlotResponse response = new BookingSlotResponse();
            response.setGetSlots(list);
            return ok(response, list.isEmpty() ? "Closed on this day" : "Time slots");
        });

        s.route("POST", "v3.4/user/booking/add", req -> {
            Accounts.Account a = req.user();
            AddBookingRequest body = req.body(AddBookingRequest.class);
            if (body.getServices() == null || body.getServices().isEmpty()) {
                throw new ApiError(400, "Please select a service");
            }
            Booking b = newBooking(a, body);
            List<SeedService> lines = new ArrayList<>();
            for (ServiceBE asked : body.getServices()) {
                SeedService sv = service(asked.getId());
                int quantity = Math.max(1, asked.getQuantity());
                lines.add(sv);
                b.services.add(serviceBE(sv, quantity));
                b.total += sv.cost * quantity;
            }
            Convenience convenience = convenience(b.convenience);
            b.pickup = convenience.freeAbove > 0 && b.total >= convenience.freeAbove ? 0 : convenience.charges;
            if (convenience.charges > 0) {
                if (body.getAddress() == null || body.getAddress().isEmpty()) {
                    throw new ApiError(400, "Please select an address for " + convenience.name);
                }
                server.part(CustomerRoutes.class).address(a, body.getAddress());
                b.address = body.getAddress();
            }
            if (body.getPackages() != null && !body.getPackages().isEmpty()) {
                // a service with its own benefit uses one of them; the others get the package's general discount
                b.packages = body.getPackages();
                PurchasedPackagesBE bought = purchased(a, b.packages);
                for (int i = 0; i < lines.size(); i++) {
                    PackagesDiscountBE own = null, all = null;
                    for (PackagesDiscountBE d : bought.getDiscount()) {
                        if ("all".equalsIgnoreCase(d.getForDiscount())) {
                            all = d;
                        } else if (d.getLabel().equalsIgnoreCase(lines.get(i).service) && d.getRemains() > 0) {
                            own = d;
                        }
                    }
                    if (own != null) {
                        server.part(CustomerRoutes.class).useBenefit(a, b.packages, own.getLabel());
                        b.packageDiscount += discount(own, lines.get(i).cost);
                    } else {
                        b.packageDiscount += discount(all, lines.get(i).cost * b.services.get(i).getQuantity());
                    }
                }
            }
            bookings.put(b.id, b);
            return added(b, "Booking " + b.number + " added");
        });

        s.route("POST", "v3.4/user/booking/package/add", req -> {
            Accounts.Account a = req.user();
            AddBookingRequest body = req.body(AddBookingRequest.class);
            SeedService sv = null;
            for (SeedService candidate : seed.services) {
                if (candidate.service.equalsIgnoreCase(body.getLabel())) {
                    sv = candidate;
                }
            }
            if (sv == null) {
                throw new ApiError(400, "Pick the services for " + body.getLabel() + " from the service categories");
            }
            Booking b = newBooking(a, body);
            PackagesDiscountBE benefit = server.part(CustomerRoutes.class).useBenefit(a, body.getPackages(), body.getLabel());
            b.packages = body.getPackages();
            b.services.add(serviceBE(sv, 1));
            b.total = sv.cost;
            b.packageDiscount = discount(benefit, sv.cost);
            bookings.put(b.id, b);
            return added(b, "Booking " + b.number + " added");
        });

        s.route("GET", "v3.4/user/booking/coupon/list", req -> {
            req.user();
            ArrayList<CouponBE> list = new ArrayList<>();
            for (Coupon c : seed.coupons) {
                CouponBE be = new CouponBE();
                be.setCode(c.code);
                be.setDescription(c.description);
                list.add(be);
            }
            CouponListResponse response = new CouponListResponse();
            response.setCouponBES(list);
            return ok(response, "Coupons");
        });

        s.route("POST", "v3.4/user/booking/coupon/add", req -> {
            PaymentDetailRequest body = req.body(PaymentDetailRequest.class);
            Booking b = booking(req.user(), body.getId());
            if (!"coupon".equalsIgnoreCase(body.getType()) || body.getCoupon() == null || body.getCoupon().isEmpty()) {
                return summary(b, "Payment details");
            }
            Coupon c = null;
            for (Coupon candidate : seed.coupons) {
                if (candidate.code.equalsIgnoreCase(body.getCoupon().trim())) {
                    c = candidate;
                }
            }
            if (c == null) {
                throw new ApiError(404, "Invalid coupon code");
            }
            if (b.paid > 0) {
                throw new ApiError(400, "A coupon can't be applied after a payment");
            }
            if (b.packageDiscount > 0) {
                throw new ApiError(400, "Coupons can't be combined with a package benefit");
            }
            if (b.total < c.min || b.total <= 0) {
                throw new ApiError(400, c.code + " needs a booking of ₹" + Math.max(c.min, 1) + " or more");
            }
            float off = "percent".equals(c.type) ? b.total * c.value / 100 : Math.min(c.value, b.total);
            b.coupon = c.code;
            b.couponDiscount = c.max > 0 ? Math.min(off, c.max) : off;
            return summary(b, c.code + " applied");
        });

        s.route("POST", "v3.4/user/booking/coupon/remove", req -> {
            Booking b = booking(req.user(), req.body(PaymentDetailRequest.class).getId());
            b.coupon = null;
            b.couponDiscount = 0;
            return summary(b, "Coupon removed");
        });

        s.route("POST", "v3.4/user/pay/later", req -> {
            Booking b = booking(req.user(), req.body(PaymentDetailRequest.class).getId());
            b.status = "Confirmed";
            return added(b, "Booking " + b.number + " is confirmed. You can pay ₹" + b.due() + " after the service.");
        });

        s.route("POST", "v3.4/user/payment/success", req -> {
            Booking b = booking(req.user(), req.body(PaymentDetailRequest.class).getId());
            if (b.due() > 0) {
                throw new ApiError(400, "₹" + b.due() + " is still due for booking " + b.number);
            }
            b.status = "Confirmed";
            b.paymentStatus = "Paid";
            return added(b, "Booking " + b.number + " is confirmed.");
        });

        s.route("GET", "v3.4/user/payment/checksum/generate", req -> checksum(req.user(), req.query("id"), req.query("pay"), "booking"));
        s.route("GET", "v3.4/user/payment/data", req -> checksum(req.user(), req.query("id"), null, "booking"));
        s.route("GET", "v3.4/user/order/checksum/generate", req -> checksum(req.user(), req.query("id"), req.query("pay"), "order"));

        // the gateway's report (form fields ORDERID, STATUS, TXNAMOUNT, TXNID, RESPMSG); it carries no user token
        s.route("POST", CALLBACK, req -> {
            String orderId = req.query("ORDER_ID") != null ? req.query("ORDER_ID") : req.part("ORDERID");
            Transaction t = transactions.get(orderId);
            if (t == null) {
                throw new ApiError(404, "No such order");
            }
            if ("TXN_SUCCESS".equals(req.part("STATUS")) && !t.paid) {
                if (Math.abs(Float.parseFloat(req.part("TXNAMOUNT")) - t.amount) > 0.01) {
                    throw new ApiError(400, "Amount does not match the order");
                }
                Booking b = t.booking;
                t.paid = true;
                b.paid += t.amount;
                b.transactionId = req.part("TXNID");
                if ("Pending".equalsIgnoreCase(b.status)) {
                    b.status = "Confirmed";
                }
                b.paymentStatus = b.due() <= 0 ? "Paid" : "Partially paid";
                log(b, t.amount, "Success", b.transactionId);
            }
            return ok(new BaseResponse(), "Received");
        });

        s.route("GET", "v3.4/user/payment/transaction/status", req -> status(req.user(), req.query("id"), "booking"));
        s.route("GET", "v3.4/user/order/transaction/complete", req -> status(req.user(), req.query("id"), "order"));

        s.route("GET", "v3.4/user/booking/payment/logs", req -> {
            Booking b = booking(req.user(), req.query("booking"));
            PaymentLogResponse response = new PaymentLogResponse();
            response.setGetLogs(new ArrayList<>(b.logs));
            return ok(response, "Payment logs");
        });
    }

    /** The bookings and orders of an account, newest first. */
    public List<Booking> bookingsOf(Accounts.Account a) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.user.equals(a.id)) {
                list.add(b);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** A booking (or order) of the account; 404 if it has none with this id. */
    public Booking booking(Accounts.Account a, String id) throws ApiError {
        Booking b = id == null ? null : bookings.get(id);
        if (b == null || !b.user.equals(a.id)) {
            throw new ApiError(404, "Booking not found");
        }
        return b;
    }

    public void setStatus(Accounts.Account a, String id, String status) throws ApiError {
        booking(a, id).status = status;
    }

    /** Moves a booking to another date and slot of its business; refused when that slot is taken. */
    public void reschedule(Accounts.Account a, String id, String date, String slot) throws ApiError {
        Booking b = booking(a, id);
        checkSlot(b.business, date, slot, b.id);
        b.date = date;
        b.slot = slot;
    }

    /** A product order of the given total (listing "order"), payable through the order checksum/status routes. */
    public Booking placeOrder(Accounts.Account a, float total) {
        Booking b = new Booking();
        b.id = UUID.randomUUID().toString();
        b.number = String.format(Locale.US, "GO%05d", ++counter);
        b.listing = "order";
        b.user = a.id;
        b.total = total;
        bookings.put(b.id, b);
        return b;
    }

    private Booking newBooking(Accounts.Account a, AddBookingRequest body) throws ApiError {
        Booking b = new Booking();
        b.business = business(body.getBusiness());
        checkSlot(b.business, body.getDate(), body.getTime_slot(), null);
        b.id = UUID.randomUUID().toString();
        b.number = String.format(Locale.US, "GX%05d", ++counter);
        b.user = a.id;
        b.car = body.getCar();
        b.date = body.getDate();
        b.slot = body.getTime_slot();
        b.convenience = body.getConvenience() == null || body.getConvenience().isEmpty() ? "Self Drop" : body.getConvenience();
        convenience(b.convenience);
        b.requirements = body.getRequirements();
        return b;
    }

    private void checkSlot(String business, String date, String slot, String except) throws ApiError {
        if (date == null || date.isEmpty() || slot == null || slot.isEmpty()) {
            throw new ApiError(400, "Please select date and time slot");
        }
        if (!slots(business, date).contains(slot)) {
            throw new ApiError(400, "No such time slot on " + date);
        }
        if (takenBy(business, date, slot, except) != null) {
            throw new ApiError(400, "This slot is full for selected date");
        }
    }

    private List<String> slots(String business, String date) throws ApiError {
        String day;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            format.setLenient(false);
            day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(format.parse(date));
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(400, "Please select a valid date");
        }
        Map<String, List<String>> week = seed.slots.getOrDefault(business, seed.slots.get(seed.defaultBusiness));
        return week.getOrDefault(day, week.get("default"));
    }

    private Booking takenBy(String business, String date, String slot, String except) {
        for (Booking b : bookings.values()) {
            if ("booking".equals(b.listing) && business.equals(b.business) && slot.equals(b.slot) && date.equals(b.date)
                    && !"Cancelled".equalsIgnoreCase(b.status) && !b.id.equals(except)) {
                return b;
            }
        }
        return null;
    }

    private String business(String id) throws ApiError {
        if (id == null || id.isEmpty()) {
            return seed.defaultBusiness;
        }
        if (server.part(BusinessRoutes.class).businessProfile(id) == null) {
            throw new ApiError(404, "Business not found");
        }
        return id;
    }

    private SeedService service(String id) throws ApiError {
        for (SeedService sv : seed.services) {
            if (sv.id.equals(id)) {
                return sv;
            }
        }
        throw new ApiError(404, "No such service");
    }

    private Convenience convenience(String name) throws ApiError {
        for (Convenience c : seed.conveniences) {
            if (c.name.equalsIgnoreCase(name)) {
                return c;
            }
        }
        throw new ApiError(400, "No such convenience: " + name);
    }

    private PurchasedPackagesBE purchased(Accounts.Account a, String packageId) throws ApiError {
        for (PurchasedPackagesBE p : server.part(CustomerRoutes.class).packagesOf(a)) {
            if (p.getId().equals(packageId)) {
                return p;
            }
        }
        throw new ApiError(404, "No such package");
    }

    private static float discount(PackagesDiscountBE d, float amount) {
        if (d == null) {
            return 0;
        }
        return "percent".equalsIgnoreCase(d.getType()) ? amount * d.getDiscount() / 100 : Math.min(d.getDiscount(), amount);
    }

    private static ServiceBE serviceBE(SeedService sv, int quantity) {
        ServiceBE be = new ServiceBE();
        be.setId(sv.id);
        be.setService(sv.service);
        be.setDescription(sv.description);
        be.setType(sv.type);
        be.setCost("" + sv.cost);
        be.setQuantity(quantity);
        be.setSelected(sv.cost > 0);
        return be;
    }

    private static AddBookingResponse added(Booking b, String message) {
        AddBookingResponse.BookingData data = new AddBookingResponse.BookingData();
        data.setId(b.id);
        data.setBooking_no(b.number);
        data.setIs_services("booking".equals(b.listing));
        AddBookingResponse response = new AddBookingResponse();
        response.setmGetBookingData(data);
        return ok(response, message);
    }

    private PaymentDetailResponse summary(Booking b, String message) {
        PaymentDetailResponse.Payment payment = new PaymentDetailResponse.Payment();
        payment.setTerms(seed.terms);
        payment.setTotal(b.total);
        payment.setPick_up_charges(b.pickup);
        payment.setGarberia_cash(b.cash);
        payment.setCoupon(b.coupon);
        if (b.coupon != null) {
            payment.setDiscount_type("coupon");
            payment.setDiscount_total(b.couponDiscount);
        } else {
            payment.setDiscount_type(b.total + b.pickup <= 0 ? "none" : "");
            payment.setDiscount_total(b.packageDiscount);
        }
        PaymentDetailResponse.Due due = new PaymentDetailResponse.Due();
        due.setDue(b.due());
        PaymentDetailResponse.PaymentData data = new PaymentDetailResponse.PaymentData();
        data.setGetPaymentData(payment);
        data.setDue(due);
        PaymentDetailResponse response = new PaymentDetailResponse();
        response.setGetPaymentData(data);
        return ok(response, message);
    }

    public ChecksumResponse checksum(Accounts.Account a, String id, String pay, String listing) throws ApiError {
        Booking b = booking(a, id);
        if (!listing.equals(b.listing)) {
            throw new ApiError(404, "Booking not found");
        }
        float amount = b.due();
        if (amount <= 0) {
            throw new ApiError(400, "Nothing is due for " + b.number);
        }
        if (pay != null && !pay.isEmpty()) {
            try {
                float part = Float.parseFloat(pay);
                amount = part > 0 ? Math.min(part, amount) : amount;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid amount");
            }
        }
        Transaction t = new Transaction();
        t.id = b.number + "-" + (transactions.size() + 1);
        t.booking = b;
        t.amount = amount;
        transactions.put(t.id, t);
        log(b, amount, "Initiated", null);

        Map<String, String> params = new TreeMap<>();
        params.put("ORDER_ID", t.id);
        params.put("CUST_ID", a.id);
        params.put("MOBILE_NO", a.phone);
        params.put("EMAIL", a.email == null ? "" : a.email);
        params.put("TXN_AMOUNT", String.format(Locale.US, "%.2f", amount));
        params.put("CALLBACK_URL", "http://127.0.0.1:" + BackendServer.PORT + "/" + CALLBACK + "?ORDER_ID=" + t.id);
        ChecksumResponse.Get get = new ChecksumResponse.Get();
        get.setORDER_ID(params.get("ORDER_ID"));
        get.setCUST_ID(params.get("CUST_ID"));
        get.setMOBILE_NO(params.get("MOBILE_NO"));
        get.setEMAIL(params.get("EMAIL"));
        get.setTXN_AMOUNT(params.get("TXN_AMOUNT"));
        get.setCALLBACK_URL(params.get("CALLBACK_URL"));
        get.setCHECKSUMHASH(sha256(params + CHECKSUM_KEY));
        ChecksumResponse response = new ChecksumResponse();
        response.setGet(get);
        return ok(response, "Checksum");
    }

    private PaymentRecheckResponse status(Accounts.Account a, String orderId, String listing) throws ApiError {
        Transaction t = orderId == null ? null : transactions.get(orderId);
        if (t == null || !t.booking.user.equals(a.id) || !listing.equals(t.booking.listing)) {
            throw new ApiError(404, "No such order");
        }
        PaymentRecheckResponse.PaymentStatus status = new PaymentRecheckResponse.PaymentStatus();
        status.setORDERID(t.id);
        if (t.paid) {
            status.setSTATUS("TXN_SUCCESS");
            status.setRESPMSG("Payment of ₹" + t.amount + " received. " + t.booking.number + " is confirmed.");
        } else {
            status.setSTATUS("TXN_FAILURE");
            status.setRESPMSG("Payment failed. " + t.booking.number + " is not paid yet.");
            if (!t.failureLogged) {
                t.failureLogged = true;
                log(t.booking, t.amount, "Failed", null);
            }
        }
        PaymentRecheckResponse response = new PaymentRecheckResponse();
        response.setGetPaymentStatus(status);
        return ok(response, "Transaction status");
    }

    private static void log(Booking b, float amount, String status, String transactionId) {
        PaymentLogResponse.PaymentLog log = new PaymentLogResponse.PaymentLog();
        log.setAmount(amount);
        log.setMode("Paytm");
        log.setStatus(status);
        log.setTransaction_id(transactionId);
        log.setCreated_at(BackendServer.now());
        b.logs.add(log);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
