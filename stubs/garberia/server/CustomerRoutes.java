package garberia.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import garberia.xpress.model.bean.BookingAddressBE;
import garberia.xpress.model.bean.PackagesDiscountBE;
import garberia.xpress.model.bean.PurchasedPackagesBE;
import garberia.xpress.model.bean.UserProfileBE;
import garberia.xpress.model.request.BookingAddressRequest;
import garberia.xpress.model.response.AddBookingAddressResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingAddressResponse;
import garberia.xpress.model.response.BusinessPinResponse;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;
import garberia.xpress.model.response.PurchasedPackagesResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.model.response.SearchTagsResponse;
import garberia.xpress.model.response.UserProfileResponse;

import static garberia.server.BackendServer.ok;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: the customer's wallet (coin transactions; the totals are
 * worked out from them), referral code and referrals, purchased packages with their benefits' remaining counts, saved
 * booking addresses with the pincode lookup, and a customer's public profile. Other areas credit or spend coins with
 * {@link #addCoins}, use a package benefit with {@link #useBenefit} and read a saved address with {@link #address}.
 * Seed data (customer.json): pincodes, the package catalogue, and purchases/transactions of seeded phone numbers.
 */
public final class CustomerRoutes {

    static final class Seed {
        int referralBonus;
        List<BusinessPinResponse.Pin> pincodes;
        List<Catalogue> packages;
        List<SeedPurchase> purchases;
        List<SeedTransaction> transactions;
    }

    static final class Catalogue {
        String id, name, business;
        int days;
        List<PackagesDiscountBE> discount;
    }

    static final class SeedPurchase {
        String phone;
        @SerializedName("package")
        String packageId;
        PurchasedPackagesBE.Car car;
    }

    static final class SeedTransaction {
        String phone, title, type;
        int coins;
    }

    private final BackendServer server;
    private final Seed seed;
    private final Map<String, List<GarbeRiaCoinsResponse.Transaction>> transactions = new HashMap<>();
    private final Map<String, List<PurchasedPackagesBE>> packages = new HashMap<>();
    private final Map<String, List<BookingAddressBE>> addresses = new HashMap<>();
    private final List<String> seeded = new ArrayList<>();

    public CustomerRoutes(BackendServer s) {
        server = s;
        seed = BackendServer.seed("customer.json", Seed.class);
        for (Accounts.Account a : s.accounts.all()) {   // accounts seeded before this area (AuthRoutes)
            claimSeeds(a);
        }

        s.route("GET", "v3.4/user/coins/transaction/get", req -> {
            Accounts.Account a = user(req);
            int total = 0, used = 0;
            Map<String, GarbeRiaCoinsResponse.TransactionGroup> months = new LinkedHashMap<>();
            List<GarbeRiaCoinsResponse.Transaction> list = new ArrayList<>(transactions(a));
            for (int i = list.size() - 1; i >= 0; i--) {   // newest first
                GarbeRiaCoinsResponse.Transaction t = list.get(i);
                if ("debit".equals(t.getType())) {
                    used += t.getCoins();
                } else {
                    total += t.getCoins();
                }
                String month = t.getCreated_at().substring(3);
                GarbeRiaCoinsResponse.TransactionGroup group = months.get(month);
                if (group == null) {
                    group = new GarbeRiaCoinsResponse.TransactionGroup();
                    group.setMonth(month);
                    group.setTransactions(new ArrayList<>());
                    months.put(month, group);
                }
                group.getTransactions().add(t);
            }
            GarbeRiaCoinsResponse.Coins coins = new GarbeRiaCoinsResponse.Coins();
            coins.setTotal(total);
            coins.setUsed(used);
            coins.setUnused(total - used);
            coins.setList(new ArrayList<>(months.values()));
            GarbeRiaCoinsResponse response = new GarbeRiaCoinsResponse();
            response.setGetCoins(coins);
            return ok(response, "Coins");
        });

        s.route("GET", "v3.4/user/refer-earn", req -> {
            ReferEarnResponse.ResponseData data = new ReferEarnResponse.ResponseData();
            data.setCode(user(req).referralCode);
            data.setUser("₹" + seed.referralBonus);
            ReferEarnResponse response = new ReferEarnResponse();
            response.setResponseData(data);
            return ok(response, "Refer and earn");
        });

        s.route("GET", "v3.4/user/referrals/get", req -> {
            Accounts.Account a = user(req);
            ArrayList<UserProfileBE> list = new ArrayList<>();
            for (Accounts.Account other : server.accounts.all()) {
                if (a.id.equals(other.referredBy)) {
                    list.add(Accounts.profile(other, new UserProfileBE()));
                }
            }
            SearchTagsResponse response = new SearchTagsResponse();
            response.setResponseData(list);
            return ok(response, "Referrals");
        });

        // shared with the business profile (getShowroomProfile): a business id is answered by BusinessRoutes
        s.route("GET", "v3.4/profile/detail", req -> {
            Accounts.Account a = user(req);
            Accounts.Account other = server.accounts.byId(req.query("id"));
            if (other == null) {
                Object business = server.part(BusinessRoutes.class).profile(req.query("id"), a);
                if (business == null) {
                    throw new ApiError(404, "Profile not found");
                }
                return business;
            }
            UserProfileResponse.ResponseData data = Accounts.profile(other, new UserProfileResponse.ResponseData());
            UserProfileResponse response = new UserProfileResponse();
            response.setResponseData(data);
            return ok(response, "Profile");
        });

        s.route("GET", "v3.4/user/purchased/packages/get", req -> {
            PurchasedPackagesResponse response = new PurchasedPackagesResponse();
            response.setGetPackaged(new ArrayList<>(packagesOf(user(req))));
            return ok(response, "Packages");
        });

        s.route("GET", "v3.4/user/postals/get", req -> {
            String zip = req.query("zip");
            for (BusinessPinResponse.Pin pin : seed.pincodes) {
                if (pin.getZip().equals(zip)) {
                    BusinessPinResponse response = new BusinessPinResponse();
                    response.setResponseData(pin);
                    return ok(response, "Pincode");
                }
            }
            throw new ApiError(404, "We do not serve pincode " + zip + " yet");
        });

        s.route("GET", "v3.4/user/address/get", req -> {
            BookingAddressResponse response = new BookingAddressResponse();
            response.setResponseData(new ArrayList<>(addressesOf(user(req))));
            return ok(response, "Addresses");
        });

        s.route("POST", "v3.4/user/address/add", req -> {
            Accounts.Account a = user(req);
            BookingAddressBE address = BackendServer.copy(req.body(BookingAddressRequest.class), BookingAddressBE.class);
            address.setId(UUID.randomUUID().toString());
            addressesOf(a).add(address);
            AddBookingAddressResponse response = new AddBookingAddressResponse();
            response.setResponseData(address);
            return ok(response, "Address added");
        });

        s.route("DELETE", "v3.4/user/address/delete", req -> {
            Accounts.Account a = user(req);
            BookingAddressBE address = address(a, req.body(BookingAddressRequest.class).getId());
            addressesOf(a).remove(address);
            return ok(new BaseResponse(), "Address removed");
        });
    }

    /** Credits ("credit") or spends ("debit") coins of an account; the wallet's totals come from these. */
    public void addCoins(Accounts.Account a, String title, String type, int coins) {
        GarbeRiaCoinsResponse.Transaction t = new GarbeRiaCoinsResponse.Transaction();
        t.setId(UUID.randomUUID().toString());
        t.setTitle(title);
        t.setType(type);
        t.setCoins(coins);
        t.setCreated_at(BackendServer.day(new Date()));
        transactions(a).add(t);
        a.coins += "debit".equals(type) ? -coins : coins;
    }

    /** Buys a package of the catalogue for a car; its benefits start with their full limits. */
    public PurchasedPackagesBE purchase(Accounts.Account a, String packageId, PurchasedPackagesBE.Car car) throws ApiError {
        claimSeeds(a);
        for (Catalogue c : seed.packages) {
            if (c.id.equals(packageId)) {
                Calendar now = Calendar.getInstance();
                PurchasedPackagesBE p = new PurchasedPackagesBE();
                p.setId(UUID.randomUUID().toString());
                p.setName(c.name);
                p.setBusiness(c.business);
                p.setCar(car);
                p.setCreated_at(BackendServer.day(now.getTime()));
                now.add(Calendar.DAY_OF_MONTH, c.days);
                p.setExpired_at(BackendServer.day(now.getTime()));
                ArrayList<PackagesDiscountBE> discount = new ArrayList<>();
                for (PackagesDiscountBE d : c.discount) {
                    discount.add(BackendServer.copy(d, PackagesDiscountBE.class));
                }
                p.setDiscount(discount);
                packages.computeIfAbsent(a.id, k -> new ArrayList<>()).add(p);
                return p;
            }
        }
        throw new ApiError(404, "No such package");
    }

    /** The packages an account has bought, oldest first. */
    public List<PurchasedPackagesBE> packagesOf(Accounts.Account a) {
        claimSeeds(a);
        return packages.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    /**
     * Uses one benefit (by label) of a bought package for a booking: a "specific" benefit counts down its remains and
     * is refused once none are left; other benefits (a discount on all services) have no count.
     */
    public PackagesDiscountBE useBenefit(Accounts.Account a, String packageId, String label) throws ApiError {
        for (PurchasedPackagesBE p : packagesOf(a)) {
            if (p.getId().equals(packageId)) {
                for (PackagesDiscountBE d : p.getDiscount()) {
                    if (d.getLabel().equalsIgnoreCase(label)) {
                        if ("specific".equalsIgnoreCase(d.getForDiscount())) {
                            if (d.getRemains() <= 0) {
                                throw new ApiError(400, "No " + d.getLabel() + " left in your " + p.getName() + " package");
                            }
                            d.setRemains(d.getRemains() - 1);
                        }
                        return d;
                    }
                }
                throw new ApiError(400, p.getName() + " has no " + label + " benefit");
            }
        }
        throw new ApiError(404, "No such package");
    }

    /** A saved address of the account (for a booking); 404 if it has none with this id. */
    public BookingAddressBE address(Accounts.Account a, String id) throws ApiError {
        for (BookingAddressBE address : addressesOf(a)) {
            if (address.getId().equals(id)) {
                return address;
            }
        }
        throw new ApiError(404, "No such address");
    }

    /** The saved addresses of an account, oldest first. */
    public List<BookingAddressBE> addressesOf(Accounts.Account a) {
        return addresses.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    private List<GarbeRiaCoinsResponse.Transaction> transactions(Accounts.Account a) {
        claimSeeds(a);
        return transactions.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    private Accounts.Account user(Req req) throws ApiError {
        Accounts.Account a = req.user();
        claimSeeds(a);
        return a;
    }

    /** Gives an account the seeded purchases and transactions of its phone number, once. */
    private void claimSeeds(Accounts.Account a) {
        if (seeded.contains(a.id)) {
            return;
        }
        seeded.add(a.id);
        for (SeedTransaction t : seed.transactions) {
            if (t.phone.equals(a.phone)) {
                addCoins(a, t.title, t.type, t.coins);
            }
        }
        for (SeedPurchase p : seed.purchases) {
            if (p.phone.equals(a.phone)) {
                try {
                    purchase(a, p.packageId, p.car);
                } catch (ApiError e) {
                    throw new IllegalStateException("customer.json: " + e.getMessage());
                }
            }
        }
    }
}
