/*
 * Realm-stored car listing: identity, specification, price and mileage as text, coordinates,
 * publisher contact, state flags, image paths and a linked list of MediaRealm entries. Values
 * enter only through setters. Many fields, among them internalType, carId, maker, model and the
 * coordinates, have no getter in this class, so they can be written but not read back through it.
 */
package garberia.xpress.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A cached car; internalType tells the list it belongs to (Constant.STOCK_TYPE_*).
 */
public class CarStockRealm extends RealmObject {

    /**
     * id and carId are separate string identifiers; setId and setCarId work independently, and
     * nothing here keeps the two in step.
     */
    private String id;
    private String carId;
    /**
     * The list a row belongs to is only a tag on that row, so a query that does not filter on
     * internalType returns rows from every list together.
     */
    private String internalType;
    private String title;
    private String maker;
    private String model;
    private String variant;
    private String modelName;
    private String fuelType;
    private String transmission;
    private String bodyStyle;
    private String color;
    /**
     * year, price, odometer and mileage are text, so sorting them compares characters: "9000"
     * sorts after "10000" because '9' comes after '1'. Any arithmetic must parse them first.
     */
    private String year;
    private String price;
    private String odometer;
    private String mileage;
    private String ownership;
    private String accidential;
    private String insurance;
    private String serviceRecord;
    private String description;
    private String registrationNo;
    private String status;
    /**
     * publish, chat and bookmarked are boxed and can be true, false or null, while adminApproved,
     * partner and membership are primitive and default to false.
     */
    private Boolean publish;
    private boolean adminApproved;
    private String createdDate;
    /**
     * The boxed coordinates read null when unset, which is distinct from a real 0.0 position.
     */
    private Double latitude;
    private Double longitude;
    /**
     * publisherId, publisherName, publisherMobile and publisherAddress describe who listed the
     * car; of the four, only the address has no getter here.
     */
    private String publisherId;
    private String publisherName;
    private String publisherMobile;
    private String publisherAddress;
    private String userType;
    private boolean partner;
    private boolean membership;
    private Boolean chat;
    private Boolean bookmarked;
    /**
     * Image fields hold text paths; featureImg has a getter, while rcImg and insuranceImg are
     * write-only in this class.
     */
    private String featureImg;
    private String rcImg;
    private String insuranceImg;
    /**
     * Linked MediaRealm rows; setMedia assigns the whole list reference at once.
     */
    private RealmList<MediaRealm> media;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setInternalType(String internalType) {
        this.internalType = internalType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public void setAccidential(String accidential) {
        this.accidential = accidential;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setServiceRecord(String serviceRecord) {
        this.serviceRecord = serviceRecord;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null when publish was never set, so check for null before unboxing.
     */
    public Boolean getPublish() {
        return publish;
    }

    public void setPublish(Boolean publish) {
        this.publish = publish;
    }

    /**
     * Primitive setter; false is also the value before any call, so a stored false cannot be told
     * apart from an unset one.
     */
    public void setAdminApproved(boolean adminApproved) {
        this.adminApproved = adminApproved;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherMobile() {
        return publisherMobile;
    }

    public void setPublisherMobile(String publisherMobile) {
        this.publisherMobile = publisherMobile;
    }

    public void setPublisherAddress(String publisherAddress) {
        this.publisherAddress = publisherAddress;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setPartner(boolean partner) {
        this.partner = partner;
    }

    public void setMembership(boolean membership) {
        this.membership = membership;
    }

    public Boolean getChat() {
        return chat;
    }

    public void setChat(Boolean chat) {
        this.chat = chat;
    }

    /**
     * Returns the stored Boolean as it is, so null means bookmarked was never set, and unboxing
     * that null throws.
     */
    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getFeatureImg() {
        return featureImg;
    }

    public void setFeatureImg(String featureImg) {
        this.featureImg = featureImg;
    }

    public void setRcImg(String rcImg) {
        this.rcImg = rcImg;
    }

    public void setInsuranceImg(String insuranceImg) {
        this.insuranceImg = insuranceImg;
    }

    public RealmList<MediaRealm> getMedia() {
        return media;
    }

    public void setMedia(RealmList<MediaRealm> media) {
        this.media = media;
    }
}
