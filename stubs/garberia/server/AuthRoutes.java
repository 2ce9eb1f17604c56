package garberia.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.bean.NotificationListBE;
import garberia.xpress.model.request.ChangePasswordRequest;
import garberia.xpress.model.request.FcmTokenRequest;
import garberia.xpress.model.request.LoginRequest;
import garberia.xpress.model.request.PhoneVerificationRequest;
import garberia.xpress.model.request.RegistrationRequest;
import garberia.xpress.model.request.ResetPasswordRequest;
import garberia.xpress.model.request.UpdateUserDetailRequest;
import garberia.xpress.model.request.UploadMultipleImagesRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CheckMobileResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.model.response.NotificationsListResponse;
import garberia.xpress.model.response.UpdateUserImageResponse;
import garberia.xpress.model.response.UserProfileResponse;

import static garberia.server.BackendServer.ok;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: logging in with a phone number and an OTP (accounts,
 * OTPs and tokens are the core's {@link Accounts}), the logged-in profile and its changes (name, e-mail, mobile number
 * confirmed by OTP, password, avatar, cover, details), deactivation, the FCM token, call-back requests ("chat leads")
 * and each account's notifications (newest first, paged). Other areas add a notification with {@link #notify}.
 * Seed data (auth.json): demo accounts, and notifications of seeded phone numbers.
 */
public final class AuthRoutes {
    public static final int NOTIFICATIONS_PAGE_SIZE = 10;

    static final class Seed {
        List<SeedAccount> accounts;
        List<SeedNotification> notifications;
    }

    static final class SeedAccount {
        String phone, name, email, location, overview;
    }

    static final class SeedNotification {
        String phone, title, body, activity;
    }

    private final BackendServer server;
    private final Seed seed;
    private final Map<String, List<NotificationListBE>> notifications = new HashMap<>();
    private final Map<String, String> pendingPhone = new HashMap<>();
    private static final String MEDIA_HOST = "http://127.0.0.1:" + BackendServer.PORT + "/";
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<String> chatLeads = new ArrayList<>();   // ids of the accounts asking for a call back

    public AuthRoutes(BackendServer s) {
        server = s;
        seed = BackendServer.seed("auth.json", Seed.class);
        for (SeedAccount sa : seed.accounts) {
            Accounts.Account a = s.accounts.create(sa.phone);
            a.name = sa.name;
            a.email = sa.email;
            a.location = sa.location;
            a.overview = sa.overview;
        }

        s.route("GET", "media/", req -> {
            byte[] image = media(MEDIA_HOST + req.path());
            if (image == null) {
                throw new ApiError(404, "No such picture");
            }
            return image;
        });

        // log in step 1: the account of this number (a new number opens one) is sent an OTP
        s.route("POST", "v3.4/user/account", req -> {
            String phone = phone(req.body(LoginRequest.class).getContact_no());
            if (s.accounts.byPhone(phone) == null) {
                s.accounts.create(phone);
            }
            s.accounts.sendOtp(phone);
            return ok(new LoginResponse(), "OTP sent to " + phone);
        });

        // log in step 2: the right OTP issues a token (and reactivates a deactivated account)
        s.route("POST", "v3.4/phone/verification", req -> {
            PhoneVerificationRequest body = req.body(PhoneVerificationRequest.class);
            Accounts.Account a = s.accounts.byPhone(body.getContact_no());
            if (a == null) {
                throw new ApiError(404, "No account with this mobile number");
            }
            checkOtp(body);
            a.active = true;
            s.accounts.login(a);
            return ok(login(a), "Mobile number verified");
        });

        s.route("POST", "v3.4/resend/otp", req -> {
            String phone = phone(req.body(PhoneVerificationRequest.class).getContact_no());
            s.accounts.sendOtp(phone);
            return ok(new BaseResponse(), "OTP sent again to " + phone);
        });

        // the OTP that lets a registered number reset its password
        s.route("POST", "v3.4/reset/password/otp/verification", req -> {
            PhoneVerificationRequest body = req.body(PhoneVerificationRequest.class);
            if (s.accounts.byPhone(body.getContact_no()) == null) {
                throw new ApiError(404, "No account with this mobile number");
            }
            checkOtp(body);
            return ok(new BaseResponse(), "OTP verified");
        });

        // a new token for a user id (the app asks for one when its token stops working)
        s.route("POST", "v3.4/request/token", req -> {
            Accounts.Account a = s.accounts.byId(req.body(ResetPasswordRequest.class).getId());
            if (a == null) {
                throw new ApiError(401, "Please log in again");
            }
            s.accounts.login(a);
            return ok(login(a), "Token refreshed");
        });

        s.route("POST", "v3.4/logout", req -> {
            s.accounts.logout(req.user());
            return ok(new BaseResponse(), "Logged out successfully");
        });

        s.route("GET", "v3.4/loggedIn/details", req -> {
            Accounts.Account a = req.user();
            UserProfileResponse.ResponseData data = Accounts.profile(a, new UserProfileResponse.ResponseData());
            UserProfileResponse.Points points = new UserProfileResponse.Points();
            points.setPoints(a.coins);
            data.setPoints(points);
            data.setRating(rating(a));
            UserProfileResponse response = new UserProfileResponse();
            response.setResponseData(data);
            return ok(response, "Profile");
        });

        s.route("PUT", "v3.4/fcm/update", req -> {
            Accounts.Account a = req.user();
            a.fcmToken = req.body(FcmTokenRequest.class).getFcmId();
            return ok(new BaseResponse(), "FCM token updated");
        });

        s.route("PUT", "v3.4/user/profile/update", req -> {
            Accounts.Account a = req.user();
            RegistrationRequest body = req.body(RegistrationRequest.class);
            if (blank(body.getName())) {
                throw new ApiError(400, "Name is mandatory");
            }
            a.name = body.getName().trim();
            a.location = body.getLocation();
            a.overview = body.getOverview();
            return ok(new BaseResponse(), "Profile updated");
        });

        // avatar: a base64 data URI in JSON
        s.route("PUT", "v3.4/avatar/update", req -> {
            Accounts.Account a = req.user();
            String uri = req.body(UploadMultipleImagesRequest.class).getMedia();
            byte[] image = null;
            try {
                if (uri != null && uri.startsWith("data:image/")) {
                    image = Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(',') + 1));
                }
            } catch (IllegalArgumentException notBase64) {
            }
            if (image == null || image.length == 0) {
                throw new ApiError(400, "Please choose an image");
            }
            a.avatar = store(a, "avatar", image);
            return ok(images(a), "Profile picture updated");
        });

        // cover: a multipart file in the part "media"
        s.route("POST", "v3.4/cover/update", req -> {
            Accounts.Account a = req.user();
            byte[] image = req.file("media");
            if (image == null || image.length == 0) {
                throw new ApiError(400, "Please choose an image");
            }
            a.cover = store(a, "cover", image);
            return ok(images(a), "Cover picture updated");
        });

        // a change of number: the new number must be free and is sent an OTP ...
        s.route("POST", "v3.4/phone/check", req -> {
            Accounts.Account a = req.user();
            String phone = phone(req.body(UpdateUserDetailRequest.class).getContact_no());
            if (s.accounts.byPhone(phone) != null) {
                throw new ApiError(409, "This mobile number is already registered");
            }
            pendingPhone.put(a.id, phone);
            s.accounts.sendOtp(phone);
            return ok(new CheckMobileResponse(), "OTP sent to " + phone);
        });

        // ... which confirms it
        s.route("PUT", "v3.4/phone/update", req -> {
            Accounts.Account a = req.user();
            PhoneVerificationRequest body = req.body(PhoneVerificationRequest.class);
            if (body.getContact_no() == null || !body.getContact_no().equals(pendingPhone.get(a.id))) {
                throw new ApiError(400, "Please check the new mobile number first");
            }
            checkOtp(body);
            if (s.accounts.byPhone(body.getContact_no()) != null) {
                throw new ApiError(409, "This mobile number is already registered");
            }
            pendingPhone.remove(a.id);
            a.phone = body.getContact_no();
            return ok(login(a), "Mobile number updated");
        });

        s.route("PUT", "v3.4/email/update", req -> {
            Accounts.Account a = req.user();
            String email = req.body(UpdateUserDetailRequest.class).getEmail();
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "Please enter a valid e-mail");
            }
            for (Accounts.Account other : s.accounts.all()) {
                if (other != a && email.trim().equalsIgnoreCase(other.email)) {
                    throw new ApiError(409, "This e-mail is already registered");
                }
            }
            a.email = email.trim();
            return ok(new BaseResponse(), "E-mail updated");
        });

        s.route("PUT", "v3.4/username/update", req -> {
            Accounts.Account a = req.user();
            String name = req.body(UpdateUserDetailRequest.class).getUsername();
            if (blank(name)) {
                throw new ApiError(400, "Please enter your name");
            }
            a.name = name.trim();
            return ok(new BaseResponse(), "Name updated");
        });

        // an account that never set a password (OTP log-in only) sets its first one
        s.route("PUT", "v3.4/password/change", req -> {
            Accounts.Account a = req.user();
            ChangePasswordRequest body = req.body(ChangePasswordRequest.class);
            if (a.password != null && !a.password.equals(body.getOld_password())) {
                throw new ApiError(400, "Old password is incorrect");
            }
            if (body.getPassword() == null || body.getPassword().length() < 6) {
                throw new ApiError(400, "Password must have atleast 6 digits");
            }
            a.password = body.getPassword();
            return ok(new BaseResponse(), "Password changed successfully");
        });

        // hides the profile and ends its session; logging in again reactivates it
        s.route("PUT", "v3.4/account/terminate", req -> {
            Accounts.Account a = req.user();
            a.active = false;
            s.accounts.logout(a);
            return ok(new BaseResponse(), "Your account has been deactivated");
        });

        s.route("GET", "v3.4/notifications/get", req -> {
            NotificationsListResponse response = new NotificationsListResponse();
            response.setResponseData(req.page(notificationsOf(req.user()), NOTIFICATIONS_PAGE_SIZE));
            return ok(response, "Notifications");
        });

        s.route("GET", "v3.4/user/chat/leads/add", req -> {
            chatLeads.add(req.user().id);
            return ok(new BaseResponse(), "Our team will call you shortly");
        });
    }

    /** Adds a notification for an account; activity names the app screen it is about (a Constant.FRAGMENT_* value). */
    public void notify(Accounts.Account a, String title, String body, String activity) {
        NotificationListBE n = new NotificationListBE();
        n.setTitle(title);
        n.setBody(body);
        n.setActivity(activity);
        n.setCreated_at(BackendServer.now());
        notificationsOf(a).add(0, n);
    }

    public List<String> chatLeads() {
        return chatLeads;
    }

    /** An uploaded picture of an account, by the address its profile gives. */
    public byte[] media(String address) {
        return media.get(address);
    }

    private List<NotificationListBE> notificationsOf(Accounts.Account a) {
        List<NotificationListBE> list = notifications.get(a.id);
        if (list == null) {
            list = new ArrayList<>();
            notifications.put(a.id, list);
            for (SeedNotification sn : seed.notifications) {
                if (sn.phone.equals(a.phone)) {
                    notify(a, sn.title, sn.body, sn.activity);
                }
            }
        }
        return list;
    }

    /** The latest finished service booking (ready or delivered) the account has not rated yet; null when none. */
    private UserProfileResponse.Rating rating(Accounts.Account a) {
        for (BookingRoutes.Booking b : server.part(BookingRoutes.class).bookingsOf(a)) {
            if ("booking".equals(b.listing) && !b.rated && ("Ready".equals(b.status) || "Delivered".equals(b.status))) {
                UserProfileResponse.Car car = new UserProfileResponse.Car();
                car.setTitle(b.car);
                for (CarDetailBE mine : server.part(CarsRoutes.class).garage(a)) {
                    if (mine.getId().equals(b.car)) {
                        car.setTitle(mine.getTitle());
                    }
                }
                UserProfileResponse.Business business = new UserProfileResponse.Business();
                business.setId(b.business);
                UserProfileResponse.Booking booking = new UserProfileResponse.Booking();
                booking.setId(b.id);
                booking.setDate(b.date);
                booking.setTime_slot(b.slot);
                booking.setCar(car);
                booking.setBusiness(business);
                UserProfileResponse.Rating rating = new UserProfileResponse.Rating();
                rating.setBooking(booking);
                return rating;
            }
        }
        return null;
    }

    private void checkOtp(PhoneVerificationRequest body) throws ApiError {
        if (!server.accounts.checkOtp(body.getContact_no(), body.getOtp())) {
            throw new ApiError(400, "Invalid OTP, please try again");
        }
    }

    private String store(Accounts.Account a, String kind, byte[] image) {
        String address = MEDIA_HOST + "media/" + kind + "/" + a.id + "/"
                + UUID.randomUUID() + ".jpg";
        media.put(address, image);
        return address;
    }

    private static UpdateUserImageResponse images(Accounts.Account a) {
        UpdateUserImageResponse.UserImage image = new UpdateUserImageResponse.UserImage();
        image.setAvatar_address(a.avatar);
        image.setCover_address(a.cover);
        UpdateUserImageResponse response = new UpdateUserImageResponse();
        response.setUserImage(image);
        return response;
    }

    private static LoginResponse login(Accounts.Account a) {
        LoginResponse.LoginData data = new LoginResponse.LoginData();
        data.setId(a.id);
        data.setToken(a.token);
        LoginResponse response = new LoginResponse();
        response.setGetLoginData(data);
        return response;
    }

    /** A 10-digit mobile number, else 400. */
    private static String phone(String phone) throws ApiError {
        if (phone == null || !phone.trim().matches("[0-9]{10}")) {
            throw new ApiError(400, "Please enter a valid 10-digit mobile number");
        }
        return phone.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
