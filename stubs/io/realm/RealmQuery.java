// Stand-in for Realm Java's RealmQuery (see Realm.java): filters and sorts the stored objects by field name.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class RealmQuery<E> {

    private final Supplier<List<E>> rows;
    private final RealmList<E> source;
    private final List<Predicate<E>> filters = new ArrayList<>();

    RealmQuery(Supplier<List<E>> rows, RealmList<E> source) {
        this.rows = rows;
        this.source = source;
    }

    private RealmQuery<E> filter(String field, Object value, boolean equal) {
        // An unknown field name throws only when the query runs, not when the filter is added as
        // in Realm.
        filters.add(row -> same(Realm.get(row, field), value) == equal);
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return filter(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return filter(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return filter(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return filter(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return filter(field, value, false);
    }

    private List<E> run() {
        List<Predicate<E>> copy = new ArrayList<>(filters);
        return rows.get().stream().filter(row -> copy.stream().allMatch(f -> f.test(row))).collect(Collectors.toList());
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::run, source);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return new RealmResults<>(sorted(this::run, field, order), source);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> Supplier<List<E>> sorted(Supplier<List<E>> rows, String field, Sort order) {
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) Realm.get(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<E> comparator = order == Sort.DESCENDING ? byField.reversed() : byField;
        return () -> {
            List<E> list = new ArrayList<>(rows.get());
            list.sort(comparator);
            return list;
        };
    }
}
