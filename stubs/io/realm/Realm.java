// Stand-in for Realm Java 4.x (io.realm), whose native core can't run on the JVM: an in-memory object store that keeps
// the very objects written, per class, with transactions as markers and change notifications for the adapters.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm implements Closeable {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Object>> TABLES = new LinkedHashMap<>();
    private static final Set<RealmList<?>> MANAGED_LISTS = Collections.newSetFromMap(new WeakHashMap<>());
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<Boolean> IN_TRANSACTION = ThreadLocal.withInitial(() -> false);

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Only sets a per-thread flag: unlike Realm, nothing blocks other writers and a nested call
     * does not throw.
     */
    public void beginTransaction() {
        IN_TRANSACTION.set(true);
    }

    public void commitTransaction() {
        IN_TRANSACTION.set(false);
        notifyListeners();
    }

    public boolean isInTransaction() {
        return IN_TRANSACTION.get();
    }

    /**
     * Commits and notifies even when the transaction throws, where Realm cancels the transaction
     * and discards its changes.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Stores and returns the very object passed in, with no transaction check, where Realm returns
     * a managed copy and throws outside a write transaction.
     */
    public <E> E copyToRealm(E object) {
        synchronized (LOCK) {
            manage(object);
        }
        return object;
    }

    private static void manage(Object object) {
        List<Object> table = table(object.getClass());
        for (Object o : table) {
            if (o == object) {
                return;
            }
        }
        table.add(object);
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Object value = get(object, f);
                if (value instanceof RealmObject) {
                    manage(value);
                } else if (value instanceof RealmList) {
                    MANAGED_LISTS.add((RealmList<?>) value);
                    for (Object item : new ArrayList<>((RealmList<?>) value)) {
                        if (item instanceof RealmObject) {
                            manage(item);
                        }
                    }
                }
            }
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> {
            synchronized (LOCK) {
                @SuppressWarnings("unchecked")
                List<E> rows = (List<E>) new ArrayList<>(table(clazz));
                return rows;
            }
        }, null);
    }

    public void delete(Class<?> clazz) {
        synchronized (LOCK) {
            for (Object o : new ArrayList<>(table(clazz))) {
                remove(o);
            }
        }
    }

    public void deleteAll() {
        synchronized (LOCK) {
            TABLES.clear();
            for (RealmList<?> list : MANAGED_LISTS) {
                list.clear();
            }
        }
    }

    @Override
    public void close() {
    }

    static void remove(Object object) {
        synchronized (LOCK) {
            table(object.getClass()).removeIf(o -> o == object);
            for (RealmList<?> list : MANAGED_LISTS) {
                list.removeIf(o -> o == object);
            }
        }
    }

    private static List<Object> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Object get(Object object, String field) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return get(object, c.getDeclaredField(field));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + field + "' in " + object.getClass().getSimpleName());
    }

    private static Object get(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    private static void notifyListeners() {
        if (LISTENERS.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : LISTENERS) {
            main.post(listener);
        }
    }
}
