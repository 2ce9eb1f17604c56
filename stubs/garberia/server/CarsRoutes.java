package garberia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.request.CarSoldRequest;
import garberia.xpress.model.request.PublishUnpublishRequest;
import garberia.xpress.model.response.AddCarResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.model.response.CarModelsResponse;
import garberia.xpress.model.response.CarSoldResponse;
import garberia.xpress.model.response.CarStockResponse;
import garberia.xpress.model.response.CarVariantResponse;
import garberia.xpress.model.response.GarageCarResponse;
import garberia.xpress.model.response.GetUserResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.model.response.PublishResponse;
import garberia.xpress.model.response.SearchCarResponse;

/**
 * Used cars and my garage. Seed (cars.json): the make / model / variant catalogue, private sellers (made accounts
 * here) and cars listed for sale by businesses (BusinessRoutes ids) or by those sellers. A car listed for sale is
 * published and not sold; explore and saved lists show those, 5 a page, newest first; garage lists show the
 * account's own cars, 10 a page. Prices are in rupees, the explore filter's min/max in lakh.
 * Contacting a seller makes a lead; an account's first lead is verified by an OTP sent to its phone, after which
 * its leads show the seller's number. A car is sold to a buyer (found by phone) with the OTP sent to the buyer.
 */
public final class CarsRoutes {
    public static final int PAGE_SIZE = 5;
    public static final int GARAGE_PAGE_SIZE = 10;

    static final class Variant {
        String id, name, fuel_type, transmission, body_style;
    }

    static final class Model {
        String id, name;
        List<Variant> variants;
    }

    static final class Maker {
        String id, name;
        List<Model> models;
    }

    static final class Seller {
        String phone, name;
    }

    static final class Car {
        String seller;            // business id, or the phone (seed) / account id of a private owner
        CarDetailBE car;
        String soldTo;
    }

    static final class Seed {
        List<Maker> makers;
        List<Seller> sellers;
        List<Car> cars;
    }

    static final class Lead {
        String id, car, buyer;
        boolean verified;
    }

    private final BackendServer server;
    private final List<Maker> makers;
    private final Map<String, Car> cars = new LinkedHashMap<>();
    private final Map<String, Set<String>> bookmarks = new HashMap<>();   // account id -> car ids
    private final Map<String, Lead> leads = new LinkedHashMap<>();
    private final Set<String> verifiedBuyers = new HashSet<>();
    private int nextId = 1;

    public CarsRoutes(BackendServer s) {
        server = s;
        Seed seed = BackendServer.seed("cars.json", Seed.class);
        makers = seed.makers;
        for (Seller seller : seed.sellers) {
            Accounts.Account a = s.accounts.byPhone(seller.phone);
            if (a == null) {
                a = s.accounts.create(seller.phone);
                a.name = seller.name;
            }
        }
        for (Car c : seed.cars) {
            Accounts.Account owner = s.accounts.byPhone(c.seller);
            if (owner != null) {
                c.seller = owner.id;
            }
            cars.put(c.car.getId(), c);
        }

        s.route("GET", "v3.4/explore/used/car", req -> {
            Accounts.Account user = req.user();
            double min = number(req.query("min"), 0) * 100000, max = number(req.query("max"), Double.MAX_VALUE / 1e6) * 100000;
            List<CarDetailBE> found = listed().stream()
                    .filter(in(req.query("fuel"), CarDetailBE::getFuel_type))
                    .filter(in(req.query("transmission"), CarDetailBE::getTransmission))
                    .filter(in(req.query("body"), CarDetailBE::getBody_style))
                    .filter(in(req.query("color"), CarDetailBE::getVehicle_color))
                    .filter(in(req.query("model"), CarDetailBE::getModelName))
                    .filter(in(req.query("brand"), CarDetailBE::getMaker))
                    .filter(c -> Double.parseDouble(c.getPrice()) >= min && Double.parseDouble(c.getPrice()) <= max)
                    .collect(Collectors.toList());
            OldCarResponse response = new OldCarResponse();
            response.setStocks(forViewer(req.page(found, PAGE_SIZE), user));
            return BackendServer.ok(response, "Used cars");
        });
        s.route("GET", "v3.4/vehicle/detail", req -> {
            req.user();
            CarItemsResponse.GetCarItems items = new CarItemsResponse.GetCarItems();
            items.setModels(options(CarDetailBE::getModelName));
            items.setTransmissions(options(CarDetailBE::getTransmission));
            items.setFuel_type(options(CarDetailBE::getFuel_type));
            items.setBody_style(options(CarDetailBE::getBody_style));
            items.setColor(options(CarDetailBE::getVehicle_color));
            CarItemsResponse response = new CarItemsResponse();
            response.setGetCarItems(items);
            return BackendServer.ok(response, "Filters");
        });
        s.route("POST", "v3.4/car/bookmark", req -> {
            Accounts.Account user = req.user();
            Car c = car(req.body(BookmarkRequest.class).getId());
            Set<String> mine = bookmarks.computeIfAbsent(user.id, k -> new HashSet<>());
            boolean liked = !mine.remove(c.car.getId());
            if (liked) {
                mine.add(c.car.getId());
            }
            BookmarkResponse.Bookmarked bookmarked = new BookmarkResponse.Bookmarked();
            bookmarked.setLiked(liked);
            BookmarkResponse response = new BookmarkResponse();
            response.setBookmarked(bookmarked);
            return BackendServer.ok(response, liked ? "Car saved" : "Car removed from saved");
        });
        s.route("GET", "v3.4/car/bookmark/get", req -> {
            Accounts.Account user = req.user();
            Set<String> mine = bookmarks.getOrDefault(user.id, new HashSet<>());
            List<CarDetailBE> saved = listed().stream().filter(c -> mine.contains(c.getId())).collect(Collectors.toList());
            OldCarResponse response = new OldCarResponse();
            response.setStocks(forViewer(req.page(saved, PAGE_SIZE), user));
            return BackendServer.ok(response, "Saved cars");
        });
        s.route("POST", "v3.4/car/lead", req -> {
            Accounts.Account user = req.user();
            Car c = car(req.body(CarLeadRequest.class).getCar());
            Lead lead = new Lead();
            lead.id = "lead-" + nextId++;
            lead.car = c.car.getId();
            lead.buyer = user.id;
            lead.verified = verifiedBuyers.contains(user.id);
            leads.put(lead.id, lead);
            if (!lead.verified) {
                server.accounts.sendOtp(user.phone);
                return leadResponse(lead, c, "Enter the verification code sent to " + user.phone);
            }
            return leadResponse(lead, c, "The seller will be in touch");
        });
        s.route("POST", "v3.4/lead/verification", req -> {
            Accounts.Account user = req.user();
            CarLeadRequest request = req.body(CarLeadRequest.class);
            Lead lead = leads.get(request.getLead());
            if (lead == null || !lead.buyer.equals(user.id)) {
                throw new ApiError(404, "Lead not found");
            }
            if (!server.accounts.checkOtp(user.phone, request.getCode())) {
                throw new ApiError(400, "Invalid verification code");
            }
            lead.verified = true;
            verifiedBuyers.add(user.id);
            return leadResponse(lead, car(lead.car), "Verified");
        });
        s.route("GET", "v3.4/car/get", req -> {
            Accounts.Account user = req.user();
            Car c = car(req.query("id"));
            if (!isListed(c) && !c.seller.equals(user.id)) {
                throw new ApiError(404, "This car is no longer for sale");
            }
            CarStockResponse response = new CarStockResponse();
            response.setItem(forViewer(List.of(c.car), user).get(0));
            return BackendServer.ok(response, "Car details");
        });
        s.route("GET", "v3.4/users/search", req -> {
            Accounts.Account user = req.user();
            List<GetUserResponse.User> found = new ArrayList<>();
            for (Accounts.Account a : server.accounts.all()) {
                if (a.phone != null && a.phone.equals(req.query("query")) && !a.id.equals(user.id)) {
                    GetUserResponse.User u = new GetUserResponse.User();
                    u.setId(a.id);
                    u.setName(a.name);
                    u.setContact_no(a.phone);
                    u.setAvatar(a.avatar);
                    found.add(u);
                }
            }
            GetUserResponse response = new GetUserResponse();
            response.setResponseData(found);
            return BackendServer.ok(response, found.isEmpty() ? "No user found" : "Users");
        });
        s.route("POST", "v3.4/user/car/buyer/verification", req -> {
            CarSoldRequest request = req.body(CarSoldRequest.class);
            mine(req.user(), request.getCar());
            server.accounts.sendOtp(buyer(request.getBuyer()).phone);
            return BackendServer.ok(new CarSoldResponse(), "OTP sent to the buyer");
        });
        s.route("POST", "v3.4/user/car/sold", req -> {
            CarSoldRequest request = req.body(CarSoldRequest.class);
            Car c = mine(req.user(), request.getCar());
            Accounts.Account buyer = buyer(request.getBuyer());
            if (!server.accounts.checkOtp(buyer.phone, request.getOtp())) {
                throw new ApiError(400, "Invalid OTP");
            }
            c.soldTo = buyer.id;
            c.car.setPublish(false);
            c.car.setVehicle_status("Sold");
            return BackendServer.ok(new BaseResponse(), "Car marked as sold");
        });
        BackendServer.Route garage = req -> {
            Accounts.Account user = req.user();
            CarListResponse.GetCarStock stock = new CarListResponse.GetCarStock();
            stock.setStocks(forViewer(req.page(garage(user), GARAGE_PAGE_SIZE), user));
            CarListResponse response = new CarListResponse();
            response.setGetCarStock(stock);
            return BackendServer.ok(response, "My cars");
        };
        s.route("GET", "v3.4/cars/get", garage);
        s.route("GET", "v3.4/car", garage);
        s.route("DELETE", "v3.4/car/unpublish", req -> {
            Car c = mine(req.user(), req.body(PublishUnpublishRequest.class).getCar());
            c.car.setPublish(false);
            c.car.setVehicle_status("In Garage");
            return BackendServer.ok(new PublishResponse(), "Your car is no longer listed for sale");
        });
        s.route("DELETE", "v3.4/car/delete", req -> {
            Car c = mine(req.user(), req.body(AddCarRequest.class).getId());
            cars.remove(c.car.getId());
            return BackendServer.ok(new BaseResponse(), "Car removed from your garage");
        });
        s.route("POST", "v3.4/car/add", req -> {
            Accounts.Account user = req.user();
            AddCarRequest request = req.body(AddCarRequest.class);
            String registration = request.getRegistration_no() == null ? "" : request.getRegistration_no().replace(" ", "").toUpperCase(Locale.ENGLISH);
            for (Car other : cars.values()) {
                if (registration.equals(other.car.getRegistration_no()) && other.soldTo == null) {
                    throw new ApiError(400, "A car with this registration number is already added");
                }
            }
            Car c = newCar(user, request.getVariant(), registration);
            return BackendServer.ok(carResponse(c, user), "Car added to your garage");
        });
        s.route("GET", "v3.4/editable/car/get", req -> {
            Accounts.Account user = req.user();
            GarageCarResponse response = new GarageCarResponse();
            response.setItem(forViewer(List.of(mine(user, req.query("id")).car), user).get(0));
            return BackendServer.ok(response, "Car details");
        });
        s.route("PUT", "v3.4/car/edit", req -> {
            Accounts.Account user = req.user();
            AddCarRequest request = req.body(AddCarRequest.class);
            Car c = mine(user, request.getId());
            if (request.getPrice() != null && !request.getPrice().isEmpty() && !request.getPrice().matches("\\d+")) {
                throw new ApiError(400, "Please enter the price in rupees");
            }
            set(request.getPrice(), c.car::setPrice);
            set(request.getDriven(), c.car::setDriven);
            set(request.getDriven(), c.car::setOdometer);
            set(request.getVehicle_color(), c.car::setVehicle_color);
            set(request.getFuel_type(), c.car::setFuel_type);
            set(request.getTransmission(), c.car::setTransmission);
            set(request.getBody_style(), c.car::setBody_style);
            set(request.getOwner(), c.car::setOwner);
            set(request.getDescription(), c.car::setDescription);
            return BackendServer.ok(carResponse(c, user), "Car details saved");
        });
        s.route("PUT", "v3.4/car/publish", req -> {
            Car c = mine(req.user(), req.body(PublishUnpublishRequest.class).getCar());
            if (c.car.getPrice() == null || c.car.getPrice().isEmpty()) {
                throw new ApiError(400, "Please add the price before listing your car");
            }
            c.car.setPublish(true);
            c.car.setAdmin_approved(true);
            c.car.setVehicle_status("For Sale");
            return BackendServer.ok(new PublishResponse(), "Your car is listed for sale");
        });
        s.route("GET", "v3.4/makers/get", req -> {
            req.user();
            List<CarModelsResponse.Item> found = new ArrayList<>();
            for (Maker m : makers) {
                if (contains(m.name, req.query("query"))) {
                    found.add(item(m.id, m.name));
                }
            }
            SearchCarResponse response = new SearchCarResponse();
            response.setMakers(found);
            return BackendServer.ok(response, "Makers");
        });
        s.route("GET", "v3.4/models/get", req -> {
            req.user();
            List<CarModelsResponse.Item> found = new ArrayList<>();
            for (Maker m : makers) {
                if (m.id.equals(req.query("id"))) {
                    m.models.forEach(md -> found.add(item(md.id, md.name)));
                }
            }
            return models(found);
        });
        s.route("GET", "v3.4/models/list/get", req -> {
            req.user();
            List<CarModelsResponse.Item> found = new ArrayList<>();
            for (Maker m : makers) {
                m.models.stream().filter(md -> contains(m.name + " " + md.name, req.query("query")))
                        .forEach(md -> found.add(item(md.id, m.name + " " + md.name)));
            }
            return models(found);
        });
        s.route("GET", "v3.4/variants/get", req -> {
            req.user();
            List<CarModelsResponse.Item> found = new ArrayList<>();
            for (Maker m : makers) {
                m.models.stream().filter(md -> md.id.equals(req.query("id")))
                        .forEach(md -> md.variants.forEach(v -> found.add(item(v.id, v.name))));
            }
            CarVariantResponse response = new CarVariantResponse();
            response.setVariants(found);
            return BackendServer.ok(response, "Variants");
        });
    }

    /** The account's own cars not sold, newest first. */
    public List<CarDetailBE> garage(Accounts.Account user) {
        return cars.values().stream().filter(c -> c.seller.equals(user.id) && c.soldTo == null).map(c -> c.car)
                .sorted(Comparator.comparing(CarDetailBE::getCreated_at).reversed()).collect(Collectors.toList());
    }

    /** Adds a car of this variant to the account's garage, listed for sale at this price (rupees) when price != null. */
    public CarDetailBE addCar(Accounts.Account user, String variantId, String registration, String price) throws ApiError {
        Car c = newCar(user, variantId, registration);
        c.car.setPrice(price);
        c.car.setPublish(price != null);
        c.car.setAdmin_approved(price != null);
        c.car.setVehicle_status(price != null ? "For Sale" : "In Garage");
        return c.car;
    }

    private Car newCar(Accounts.Account user, String variantId, String registration) throws ApiError {
        String[] names = new String[2];
        Variant v = variant(variantId, names);
        CarDetailBE car = new CarDetailBE();
        car.setId("car-u" + nextId++);
        car.setCarId(v.id);
        car.setTitle(names[0] + " " + names[1] + " " + v.name);
        car.setVehicle_title(car.getTitle());
        car.setMaker(names[0]);
        car.setModel(names[1]);
        car.setModelName(names[1]);
        car.setVariant(v.name);
        car.setFuel_type(v.fuel_type);
        car.setTransmission(v.transmission);
        car.setBody_style(v.body_style);
        car.setRegistration_no(registration);
        car.setCreated_at(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()));
        car.setVehicle_status("In Garage");
        car.setPublish(false);
        car.setChatEnable(true);
        car.setGeometry(Arrays.asList(0.0, 0.0));
        car.setThumbnails(new ArrayList<>());
        Car c = new Car();
        c.seller = user.id;
        c.car = car;
        cars.put(car.getId(), c);
        return c;
    }

    /** Drops a car (tests clean up the cars they added). */
    public void remove(String carId) {
        cars.remove(carId);
    }

    /** Whether the account has saved this car. */
    public boolean isBookmarked(Accounts.Account user, String carId) {
        return bookmarks.getOrDefault(user.id, new HashSet<>()).contains(carId);
    }

    /** The account a car was sold to (null if not sold). */
    public String soldTo(String carId) {
        Car c = cars.get(carId);
        return c == null ? null : c.soldTo;
    }

    private List<CarDetailBE> listed() {
        return cars.values().stream().filter(this::isListed).map(c -> c.car)
                .sorted(Comparator.comparing(CarDetailBE::getCreated_at).reversed()).collect(Collectors.toList());
    }

    private boolean isListed(Car c) {
        return Boolean.TRUE.equals(c.car.getPublish()) && c.car.isAdmin_approved() && c.soldTo == null;
    }

    /** Copies for this viewer: the seller as the app shows it and whether the viewer saved the car. */
    private List<CarDetailBE> forViewer(List<CarDetailBE> list, Accounts.Account viewer) {
        List<CarDetailBE> copies = new ArrayList<>();
        for (CarDetailBE car : list) {
            CarDetailBE copy = BackendServer.copy(car, CarDetailBE.class);
            copy.setUser(seller(cars.get(car.getId()).seller));
            copy.setIs_bookmarked(isBookmarked(viewer, car.getId()));
            copies.add(copy);
        }
        return copies;
    }

    private CarDetailBE.User seller(String id) {
        CarDetailBE.User user = new CarDetailBE.User();
        CarDetailBE.AccountInfo info = new CarDetailBE.AccountInfo();
        CarDetailBE.Address address = new CarDetailBE.Address();
        CarDetailBE.Partner partner = new CarDetailBE.Partner();
        BusinessProfileResponse.ResponseData business = server.part(BusinessRoutes.class).businessProfile(id);
        user.setId(id);
        if (business != null) {
            user.setName(business.getName());
            user.setContact_no(business.getContact_no());
            info.setType("Business");
            address.setLocation(business.getAddress() == null ? null : business.getAddress().getLocation());
            partner.setPartner(id.startsWith("biz-garberia"));
        } else {
            Accounts.Account a = server.accounts.byId(id);
            user.setName(a == null ? null : a.name);
            user.setContact_no(a == null ? null : a.phone);
            info.setType("Individual");
            address.setLocation(a == null ? null : a.location);
        }
        user.setAccount_info(info);
        user.setAddress(address);
        user.setPartner(partner);
        return user;
    }

    private CarLeadResponse leadResponse(Lead lead, Car c, String message) {
        CarLeadResponse.Lead answer = new CarLeadResponse.Lead();
        answer.setId(lead.id);
        answer.setVerified(lead.verified);
        answer.setContact_no(lead.verified ? seller(c.seller).getContact_no() : null);
        CarLeadResponse response = new CarLeadResponse();
        response.setLead(answer);
        return BackendServer.ok(response, message);
    }

    private AddCarResponse carResponse(Car c, Accounts.Account user) {
        AddCarResponse.GetCarResponse item = new AddCarResponse.GetCarResponse();
        item.setItem(forViewer(List.of(c.car), user).get(0));
        AddCarResponse response = new AddCarResponse();
        response.setGetCarResponse(item);
        return response;
    }

    private Car car(String id) throws ApiError {
        Car c = id == null ? null : cars.get(id);
        if (c == null) {
            throw new ApiError(404, "Car not found");
        }
        return c;
    }

    private Car mine(Accounts.Account user, String id) throws ApiError {
        Car c = car(id);
        if (!c.seller.equals(user.id) || c.soldTo != null) {
            throw new ApiError(403, "This is not a car in your garage");
        }
        return c;
    }

    private Accounts.Account buyer(String id) throws ApiError {
        Accounts.Account buyer = server.accounts.byId(id);
        if (buyer == null) {
            throw new ApiError(404, "Buyer not found");
        }
        return buyer;
    }

    /** The variant with this id; names gets its maker's and model's names. */
    private Variant variant(String id, String[] names) throws ApiError {
        for (Maker m : makers) {
            for (Model md : m.models) {
                for (Variant v : md.variants) {
                    if (v.id.equals(id)) {
                        names[0] = m.name;
                        names[1] = md.name;
                        return v;
                    }
                }
            }
        }
        throw new ApiError(400, "Please select your car");
    }

    /** The values of one field among the listed cars that have it, each once, sorted. */
    private List<CarItemsResponse.FilterItem> options(Function<CarDetailBE, String> field) {
        List<CarItemsResponse.FilterItem> items = new ArrayList<>();
        for (String value : listed().stream().map(field).filter(Objects::nonNull).collect(Collectors.toCollection(TreeSet::new))) {
            CarItemsResponse.FilterItem item = new CarItemsResponse.FilterItem();
            item.setValue(value);
            items.add(item);
        }
        return items;
    }

    /** A filter of comma-separated values on one field; empty or absent: any. */
    private static Predicate<CarDetailBE> in(String values, Function<CarDetailBE, String> field) {
        if (values == null || values.trim().isEmpty()) {
            return c -> true;
        }
        List<String> wanted = Arrays.asList(values.split(","));
        return c -> wanted.contains(field.apply(c));
    }

    private static double number(String value, double absent) {
        return value == null || value.isEmpty() ? absent : Double.parseDouble(value);
    }

    private static boolean contains(String name, String query) {
        return query == null || name.toLowerCase(Locale.ENGLISH).contains(query.trim().toLowerCase(Locale.ENGLISH));
    }

    private static CarModelsResponse.Item item(String id, String name) {
        CarModelsResponse.Item item = new CarModelsResponse.Item();
        item.setId(id);
        item.setName(name);
        return item;
    }

    private static CarModelsResponse models(List<CarModelsResponse.Item> found) {
        CarModelsResponse response = new CarModelsResponse();
        response.setModels(found);
        return BackendServer.ok(response, "Models");
    }

    private static void set(String value, java.util.function.Consumer<String> setter) {
        if (value != null && !value.isEmpty()) {
            setter.accept(value);
        }
    }
}
