package garberia.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import garberia.xpress.model.bean.UserProfileBE;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: its user accounts, kept in memory by phone number.
 * OTPs are made at random per request and written to the server's log (stdout) instead of an SMS; tokens are issued
 * on verification and ended on logout. Requests carry them as {@code Authorization: Bearer <token>} (see Req.user()).
 */
public final class Accounts {

    public static final class Account {
        public String id, phone, name, email, avatar, cover, location, overview, password, fcmToken, token;
        public boolean active = true;
        public String referralCode, referredBy;
        public int coins;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone != null && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byId(String id) {
        return id == null ? null : accounts.get(id);
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(accounts.values());
    }

    /** A new account; a phone number has one account only (all tests of a JVM share one server: pick unused numbers). */
    public synchronized Account create(String phone) {
        if (byPhone(phone) != null) {
            throw new IllegalStateException("Phone " + phone + " already has an account");
        }
        Account a = new Account();
        a.id = UUID.randomUUID().toString();
        a.phone = phone;
        a.referralCode = "GR" + (100000 + random.nextInt(900000));
        accounts.put(a.id, a);
        return a;
    }

    /** Makes a new 4-digit OTP for this phone (replacing any earlier one) and "sends" it: prints it to the log. */
    public synchronized String sendOtp(String phone) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(phone, otp);
        System.out.println("OTP for " + phone + ": " + otp);
        return otp;
    }

    /** True when otp is the one last sent to this phone; a matching OTP is used up. */
    public synchronized boolean checkOtp(String phone, String otp) {
        if (otp == null || !otp.equals(otps.get(phone))) {
            return false;
        }
        otps.remove(phone);
        return true;
    }

    /** The OTP last sent to this phone and not yet used, or null. */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** Issues a new token for the account (an earlier one stops working) and returns it. */
    public synchronized String login(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    public synchronized void logout(Account a) {
        a.token = null;
    }

    /** Fills a profile bean of the app with the account's public details. */
    static <T extends UserProfileBE> T profile(Account a, T profile) {
        profile.setId(a.id);
        profile.setName(a.name);
        profile.setContact_no(a.phone);
        profile.setEmail(a.email);
        profile.setAvatar_address(a.avatar);
        profile.setCover_address(a.cover);
        profile.setLocation(a.location);
        profile.setOverview(a.overview);
        return profile;
    }
}
