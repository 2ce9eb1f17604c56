// Stand-in for Realm Java's RealmObject: the base class of the app's stored models (see Realm.java).
package io.realm;

public abstract class RealmObject {

    public void deleteFromRealm() {
        Realm.remove(this);
    }
}
