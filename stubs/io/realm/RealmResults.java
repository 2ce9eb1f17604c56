// Stand-in for Realm Java's RealmResults (see Realm.java): a live view that runs its query again on each read.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Supplier<List<E>> query;
    private final RealmList<E> source;

    RealmResults(Supplier<List<E>> query, RealmList<E> source) {
        this.query = query;
        this.source = source;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(RealmQuery.sorted(query, field, order), source);
    }

    /**
     * No transaction is needed here, unlike Realm, which throws outside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        List<E> rows = query.get();
        for (E row : rows) {
            Realm.remove(row);
            if (source != null) {
                source.removeIf(o -> o == row);
            }
        }
        return !rows.isEmpty();
    }
}
