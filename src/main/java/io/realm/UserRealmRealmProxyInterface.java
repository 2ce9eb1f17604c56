/*
 * Declares the Realm getter and setter pairs for a user record. It covers identity and contact
 * details, membership and coin values, profile text, social links, a gallery of media objects and
 * the login state. Each field gets one realmGet$ and one realmSet$ method, and most fields are
 * Strings.
 */
package io.realm;

import garberia.xpress.model.realm.MediaRealm;

public interface UserRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * isVerify is a String rather than a boolean, so code that reads it compares text instead of
     * testing a flag.
     */
    public String realmGet$isVerify();
    public void realmSet$isVerify(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$membershipLevel();
    public void realmSet$membershipLevel(String value);
    /**
     * totalCoins is stored as text, so any arithmetic on it has to parse the String first.
     */
    public String realmGet$totalCoins();
    public void realmSet$totalCoins(String value);
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    public String realmGet$web();
    public void realmSet$web(String value);
    public String realmGet$facebook();
    public void realmSet$facebook(String value);
    public String realmGet$twitter();
    public void realmSet$twitter(String value);
    public String realmGet$google();
    public void realmSet$google(String value);
    public String realmGet$youtube();
    public void realmSet$youtube(String value);
    public String realmGet$linkedIn();
    public void realmSet$linkedIn(String value);
    public String realmGet$instagram();
    public void realmSet$instagram(String value);
    /**
     * gallery is a RealmList of MediaRealm objects, which links this user to other Realm objects
     * rather than holding a single value.
     */
    public RealmList<MediaRealm> realmGet$gallery();
    public void realmSet$gallery(RealmList<MediaRealm> value);
    /**
     * Boxed Boolean, so the logged-in state can be null as well as true or false.
     */
    public Boolean realmGet$isLoggedIn();
    public void realmSet$isLoggedIn(Boolean value);
}
