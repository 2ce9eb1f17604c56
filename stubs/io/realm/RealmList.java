// Stand-in for Realm Java's RealmList (see Realm.java): a plain list that can be queried.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> {
            synchronized (Realm.LOCK) {
                return new ArrayList<>(this);
            }
        }, this);
    }
}
