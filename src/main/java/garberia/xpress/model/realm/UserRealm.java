/*
 * Realm-stored user profile: identity, verification and membership text, a coin total, contact
 * details, social links, a linked gallery of MediaRealm entries and a logged-in flag. Every field
 * has a realmGet$/realmSet$ pair from UserRealmRealmProxyInterface, and most also have plain
 * getters and setters over the same field. isVerify, type, membershipLevel, address and gallery
 * are reachable only through the proxy pairs. isLoggedIn has a plain setter but is read only
 * through realmGet$isLoggedIn.
 */
package garberia.xpress.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserRealmRealmProxyInterface;

public class UserRealm extends RealmObject implements UserRealmRealmProxyInterface {

    /**
     * id is the only identifier field, and nothing in this class marks it unique or rejects a
     * duplicate id.
     */
    private String id;
    /**
     * isVerify is text rather than a boolean, so the verified state depends on the string stored.
     */
    private String isVerify;
    private String type;
    private String membershipLevel;
    /**
     * The coin total is held as text, so adding or comparing coins needs Integer or Double
     * parsing, and parsing a null or non-numeric string fails with NumberFormatException.
     */
    private String totalCoins;
    /**
     * contactNo and email are stored as given, with no format check here.
     */
    private String contactNo;
    private String email;
    private String avatar;
    /**
     * address has no plain accessor; use realmGet$address and realmSet$address.
     */
    private String address;
    private String name;
    private String username;
    private String overview;
    private String web;
    /**
     * The social and web links are stored as given, and no URL check is done here.
     */
    private String facebook;
    private String twitter;
    private String google;
    private String youtube;
    private String linkedIn;
    private String instagram;
    /**
     * Linked MediaRealm rows, reachable only through realmGet$gallery and realmSet$gallery;
     * setting the gallery replaces the whole list reference.
     */
    private RealmList<MediaRealm> gallery;
    /**
     * Boxed, so it reads null before any set; a check such as
     * Boolean.TRUE.equals(realmGet$isLoggedIn()) treats null as logged out without unboxing.
     */
    private Boolean isLoggedIn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw string, for example "120", not a number.
     */
    public String getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(String totalCoins) {
        this.totalCoins = totalCoins;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    /**
     * The only plain accessor for isLoggedIn; read the value back through realmGet$isLoggedIn.
     */
    public void setLoggedIn(Boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * The proxy accessors start here; each returns or assigns its field directly, the same field
     * the plain accessor above uses.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$isVerify() {
        return isVerify;
    }

    /**
     * The only writer of isVerify in this class.
     */
    @Override
    public void realmSet$isVerify(String value) {
        this.isVerify = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * The only writer of type; the value is kept as text.
     */
    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public String realmGet$membershipLevel() {
        return membershipLevel;
    }

    /**
     * The only writer of membershipLevel, which is also text.
     */
    @Override
    public void realmSet$membershipLevel(String value) {
        this.membershipLevel = value;
    }

    @Override
    public String realmGet$totalCoins() {
        return totalCoins;
    }

    /**
     * Writes the same totalCoins field as setTotalCoins, so whichever runs last wins.
     */
    @Override
    public void realmSet$totalCoins(String value) {
        this.totalCoins = value;
    }

    @Override
    public String realmGet$contactNo() {
        return contactNo;
    }

    @Override
    public void realmSet$contactNo(String value) {
        this.contactNo = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String value) {
        this.username = value;
    }

    @Override
    public String realmGet$overview() {
        return overview;
    }

    @Override
    public void realmSet$overview(String value) {
        this.overview = value;
    }

    @Override
    public String realmGet$web() {
        return web;
    }

    @Override
    public void realmSet$web(String value) {
        this.web = value;
    }

    @Override
    public String realmGet$facebook() {
        return facebook;
    }

    @Override
    public void realmSet$facebook(String value) {
        this.facebook = value;
    }

    @Override
    public String realmGet$twitter() {
        return twitter;
    }

    @Override
    public void realmSet$twitter(String value) {
        this.twitter = value;
    }

    @Override
    public String realmGet$google() {
        return google;
    }

    @Override
    public void realmSet$google(String value) {
        this.google = value;
    }

    @Override
    public String realmGet$youtube() {
        return youtube;
    }

    @Override
    public void realmSet$youtube(String value) {
        this.youtube = value;
    }

    @Override
    public String realmGet$linkedIn() {
        return linkedIn;
    }

    @Override
    public void realmSet$linkedIn(String value) {
        this.linkedIn = value;
    }

    @Override
    public String realmGet$instagram() {
        return instagram;
    }

    @Override
    public void realmSet$instagram(String value) {
        this.instagram = value;
    }

    @Override
    public RealmList<MediaRealm> realmGet$gallery() {
        return gallery;
    }

    /**
     * Replaces the gallery list as a whole; there is no method here that adds a single entry.
     */
    @Override
    public void realmSet$gallery(RealmList<MediaRealm> value) {
        this.gallery = value;
    }

    @Override
    public Boolean realmGet$isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Writes the same isLoggedIn field as setLoggedIn.
     */
    @Override
    public void realmSet$isLoggedIn(Boolean value) {
        this.isLoggedIn = value;
    }
}
