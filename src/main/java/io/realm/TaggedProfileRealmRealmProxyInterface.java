/*
 * Declares the Realm getter and setter pairs for a tagged profile's username, id and type, all
 * held as Strings.
 */
package io.realm;

public interface TaggedProfileRealmRealmProxyInterface {
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
