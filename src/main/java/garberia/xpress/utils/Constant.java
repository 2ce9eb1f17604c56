/*
 * Gathers string values, string arrays and integer codes shared across the app in one class of
 * static fields with no methods. Most fields are public static but not final, so any code can
 * reassign them and every later reader sees the new value. Only the fields marked final are fixed.
 * Array elements can be replaced whatever the modifier. Two fields, randomFeedType and
 * Key_isSearch, have no initializer and start out null.
 */
package garberia.xpress.utils;

public class Constant {
    /**
     * These values are plain strings and can be reassigned at run time, so code that compares
     * against them depends on no one having changed them first.
     */
    public static String KEY_AMOUNT = "amount";
    public static String KEY_IMAGES = "images";
    public static String KEY_COUNTRY = "country";
    public static String KEY_AUTOMAKER = "automaker";
    /**
     * Holds the same text, "state", as the final STATE further down, so an equals comparison
     * cannot tell the two apart.
     */
    public static String KEY_STATE = "state";
    public static String KEY_LOCATION = "location";
    public static String KEY_START_DATE = "start_date";
    public static String KEY_END_DATE = "end_date";
    public static String KEY_ID = "id";
    public static String KEY_TYPE = "type";
    public static String KEY_POST_REQUEST = "post_request";
    public static String KEY_POST_TYPE = "post_type";
    public static String KEY_TXN_ID = "txn_id";
    /**
     * Callers that pick an entry by index rely on this order: 0 is GARAGE and 3 is INSURANCE.
     */
    public static String[] CAR_TYPES = {"GARAGE", "BOOKING", "SALE", "INSURANCE"};
    public static String KEY_MAKER_NAME = "makername";
    public static String KEY_MODEL_NAME = "modelname";
    public static String KEY_VARIANT_NAME = "variantname";
    public static String KEY_MAKER_ID = "makerid";
    public static String KEY_MODEL_ID = "modelid";
    public static String KEY_VARIANT_ID = "variantid";
    public static String KEY_CAR_ID = "car_id";
    /**
     * These entries are "EDIT" and "PUBLISH", which differ from EDIT_CAR and PUBLISH_CAR
     * ("EDITCAR", "PUBLISHCAR"), so the two sets are not interchangeable in comparisons.
     */
    public static String[] EDIT_TYPES = {"EDIT", "PUBLISH"};
    public static String KEY_CAR_TYPE = "car_type";
    public static String KEY_PACKAGE_NAME = "package_name";
    public static String KEY_PACKAGE_ID = "package_id";
    public static String KEY_VENDOR_ID = "vendor_id";
    public static String KEY_REVIEW = "review";
    public static String KEY_RATING = "rating";





    /**
     * Has no initializer, so it reads as null until some code assigns it.
     */
    public static String randomFeedType;
    public static String KEY_USER_PROFILE = "user_profile";
    public static String Key_Feed_Type = "feed_type";
    public static String Key_HashTag = "hashtag";
    public static String Key_Place = "place";




    public static String Key_Name = "name";
    public static String Key_Email = "email";
    public static String Key_Image = "image";
    public static String Key_Signup_by = "signup_by";
    public static String Key_Mobile = "mobile";


    public static String KEY_FORGOT = "forgot";



    public static String Key_Fuel = "fuel";
    public static String Key_Transmission = "transmission";
    public static String Key_Body = "body";
    public static String Key_Min_Price = "min_price";
    public static String Key_Max_Price = "max_price";
    public static String Key_Model = "model";
    public static String Key_Color = "color";
    public static String Key_lat = "lat";
    public static String Key_lng = "lng";

    public static String Key_POS = "pos";

    /**
     * Being final compile-time constants, these action strings are copied into each class that
     * uses them when that class is compiled, so changing one requires recompiling those users.
     */
    public static final String BROADCAST_COMMENT = "com.broadcast.comment";
    public static final String BROADCAST_VARIANT = "com.broadcast.variant";
    public static final String BROADCAST_TRAVELOGUE_CAR = "com.broadcast.travelogue_car";

    public static String Key_isChecked = "isChecked";
    /**
     * Also null by default, unlike its neighbours, so string methods called on it fail until it is
     * assigned.
     */
    public static String Key_isSearch;
    public static String Key_isHome = "isHome";

    public static String KEY_IS_ORDER = "isOrder";
    public static String KEY_IS_VIEW = "isview";

    public static String EDIT_CAR = "EDITCAR";
    public static String PUBLISH_CAR = "PUBLISHCAR";

    /**
     * Five entries indexed 0 to 4; inserting or reordering entries shifts the meaning of any
     * stored index.
     */
    public static String[] TYPES_OF_FEEDS = {"feed", "hashtag", "club", "place", "trending"};
    public static String FEEDS = "feeds";
    public static String[] TYPES_OF_USER_LIST = {"Followers", "Following", "Likes", "Members"};
    /**
     * Six categories at indices 0 to 5, with "product" first and "customization" last.
     */
    public static String[] bookingCategory = {"product", "collision", "services", "washing", "package", "customization"};

    public static String YES = "Yes";
    public static String NO = "No";

    public static String LINK = "link";
    public static String POST_TYPE_TRAVELOGUE = "travelogue";
    public static String POST_TYPE_QUESTION = "question";
    public static String POST_TYPE_STATUS = "status";
    public static String VALUE_CAR = "car";
    public static String VALUE_SHOWROOM = "showroom";
    public static String FROM_CAR_SALES = "from_car_sales";

    public static String STOCK_TYPE_GARAGE = "stock_garage";
    public static String STOCK_TYPE_PROFILE = "stock_profile";
    public static String STOCK_TYPE_OLD_CARS = "stock_old_car";
    public static String STOCK_TYPE_OLD_CARS_SAVED = "stock_old_car_saved";

    public static String OFFER_TYPE_ALL = "offer_all";
    public static String OFFER_TYPE_SAVED = "offer_saved";


    public static String RESPONSE = "response";
    /**
     * Each value matches a class name only as text, so renaming a fragment class does not update
     * these strings.
     */
    public static String FRAGMENT_CAR_SALE = "CarSalesListFragment";
    public static String FRAGMENT_SERVICE_CATEGORY = "ServiceCategoryFragment";

    public static String FRAGMENT_ORDERS = "MyOrdersFragment";
    public static String FRAGMENT_GARAGE = "MyGarageFragment";
    public static String FRAGMENT_PACKAGE = "PurchasedPackagesFragment";
    public static String FRAGMENT_CUSTOMER_PROFILE = "CustomerProfileFragment";
    public static String FRAGMENT_WALLET = "WalletFragment";
    public static String FRAGMENT_SETTINGS = "SettingsFragment";
    public static String FRAGMENT_NOTIFICATION = "NotificationFragment";
    public static String FRAGMENT_INSURANCE = "InsuranceFragment";
    public static String FRAGMENT_WARRANTY = "WarrantyFragment";
    public static String FRAGMENT_STORY = "StoryFragment";

    public static String KEY_FRAGMENT = "fragment";
    public static String keyUrl = "url";






    /**
     * These keys are final, unlike most string fields above, so they cannot be reassigned at run
     * time.
     */
    public static final String SP_TOKEN = "token";
    public static final String SP_USERID = "userid";
    public static final String SP_FCM_TOKEN = "fcmToken";
    public static final String SP_NOTIFICATION_COUNT = "notification_count";
    public static final String SP_Deep_link = "deep_link";

    public static String KEY_EVENT_ID = "event_id";
    /**
     * Event codes run from 1 to 28 and then jump to 34 through 41; no field here holds 29 to 33.
     * Every code is distinct, so each one identifies a single event.
     */
    public static int KEY_EVENT_TRAVELOGUE_CLICK = 1;
    public static int EVENT_LOCATION = 2;
    public static int EVENT_POST = 3;
    public static int EVENT_POST_OPTION = 4;
    public static int EVENT_BOOKING = 5;
    public static int EVENT_POST_SHARED = 6;
    public static int EVENT_AVATAR = 7;
    public static int EVENT_COVER = 8;
    public static int EVENT_EDIT_INFO = 9;
    /**
     * Only final fields initialized with constants, such as this one and codes 39 to 41, can serve
     * as switch case labels. The non-final codes must be compared with if statements instead.
     */
    public static final int EVENT_EDIT_EMAIL = 10;
    public static int EVENT_ADD__MODEL_REVIEW = 11;
    public static int EVENT_NOTIFICATION = 12;
    public static int EVENT_NOTIFICATION_COUNT = 13;
    public static int EVENT_ADD_CAR = 14;
    public static int EVENT_SELECT_PACKAGE = 15;
    public static int EVENT_BOOKING_ADDRESS = 16;
    public static int EVENT_BOOKING_CATEGORY_VISIBLE = 17;
    public static int EVENT_BOOKING_PACKAGE_VISIBLE = 18;
    public static int EVENT_BOOKING_PACKAGE_SERVICE_VISIBLE = 19;
    public static int EVENT_ADD_CAR1 = 20;

    public static int EVENT_EDIT_CART = 21;
    public static int EVENT_DISMISS_CART_EDIT = 22;
    public static int EVENT_DISMISS_CART = 23;
    public static int EVENT_SELECT_SERVICE = 24;
    public static int EVENT_CART_COUNT = 25;
    public static int EVENT_INSURANCE_RENEWAL = 26;
    public static int EVENT_FILTER = 27;
    public static int EVENT_CLEAR_FILTER = 28;
    /**
     * The sequence resumes at 34 after 28; a new code taking 29 to 33 would not collide with any
     * value defined here.
     */
    public static int EVENT_EDIT_CAR = 34;
    public static int EVENT_RC_UPDATE = 35;
    public static int EVENT_IC_UPDATE = 36;
    public static int EVENT_BOOKINGS_UPDATE = 37;
    public static int EVENT_USEDCAR_BACK = 38;

    /**
     * Final, so these three codes are fixed and usable in switch statements, unlike most event
     * codes above.
     */
    public static final int EVENT_IMAGE_SELECTED_CARSALE = 39;
    public static final int EVENT_IMAGE_CAPTURED_CARSALE = 40;
    public static final int EVENT_ADD_ADDRESS = 41;

    /**
     * From here on every string is final, so these values are fixed for the life of the program.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "UserName";
    public static final String ADDRESS = "address";
    public static final String TOWN = "town";
    /**
     * Same value as KEY_STATE, so lookups made with either field hit the same entry.
     */
    public static final String STATE = "state";
    public static final String ZIP = "zip";
    public static final String PURCHASE_PRICE = "purchase_price";
    public static final String REFURBISHMENT_PRICE = "refurbishment_price";
    public static final String INSURANCE_DETAILS = "insurance_details";
    public static final String IMAGE_URI = "image_uri";
    public static final String SELLING_PRICE = "selling_price";
    public static final String RC_URL = "rc_url";
    public static final String IC_URL = "ic_url";
    
    public static final String VALUE = "value";
    public static final String BOOKING_ID = "booking_id";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LANDMARK = "landmark";
    public static final String IS_GARAGE_CAR = "is_garage_car";

    /**
     * Both flags share a naming pattern with codes 39 and 40 but are strings, not integers, so
     * they cannot be compared with those event codes.
     */
    public static final String IS_IMAGE_SELECTED_CAR_SALES = "is_image_selected_car_sales";
    public static final String IS_IMAGE_CAPTURED_CAR_SALES = "is_image_captured_car_sales";







}
