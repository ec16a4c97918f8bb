// In-memory stand-in for Realm Java (io.realm.Realm), which needs its native core and cannot run on
// the JVM. Objects live in a process-wide store per Realm file path; instances are cached per thread
// and reference counted; model objects are plain classes read and written by reflection.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    /**
     * Primary keys by model class name. Realm reads them from @PrimaryKey through its generated
     * schema; the models here carry no annotations, so the keys are the ones ViRealmMigration
     * declares (PRIMARY_KEY), plus Workout's workoutId, by which the app upserts and looks up workouts.
     */
    private static final Map<String, String> PRIMARY_KEYS = Map.of(
            "GoogleFitData", "id", "AudioFileDownload", "fileUrl", "ConfigFileDownload", "id",
            "WorkoutCard", "cardId", "PlanWorkoutCard", "syncId", "Workout", "workoutId");

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> LOCAL = ThreadLocal.withInitial(ConcurrentHashMap::new);
    static Context applicationContext;

    private final RealmConfiguration configuration;
    final Store store;
    private final Map<String, Realm> owner;
    private int refCount;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Store store, Map<String, Realm> owner) {
        this.configuration = configuration;
        this.store = store;
        this.owner = owner;
    }

    /**
     * This stub only keeps the application context, unlike Realm.init, which also loads Realm's
     * native library.
     */
    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * No file is opened and no schema check or migration runs here, unlike Realm, which checks the
     * stored schema version against the configuration and can run its migration. This stub only
     * finds or creates the shared in-memory store for the path and counts one more reference on
     * this thread's instance.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> local = LOCAL.get();
        String path = configuration.path();
        Realm realm = local.get(path);
        if (realm == null) {
            Store store;
            synchronized (STORES) {
                store = STORES.computeIfAbsent(path, Store::new);
            }
            realm = new Realm(configuration, store, local);
            local.put(path, realm);
        }
        realm.refCount++;
        return realm;
    }

    /** Closes this reference; the thread's instance closes with its last reference. */
    @Override
    public void close() {
        if (refCount <= 0) {
            return;
        }
        if (--refCount == 0) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            owner.remove(configuration.path(), this);
        }
    }

    public String getPath() {
        return configuration.path();
    }

    public boolean isClosed() {
        return refCount <= 0;
    }

    // ---- transactions ----

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.lock.lock();
        store.save();
    }

    public void commitTransaction() {
        store.checkWrite();
        store.saved = null;
        store.version++;
        store.lock.unlock();
        store.notifyListeners();
    }

    public void cancelTransaction() {
        store.checkWrite();
        store.restore();
        store.version++;
        store.lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---- reads and writes ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz, () -> store.snapshot(clazz));
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        store.checkWrite();
        return store.manage(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        store.checkWrite();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.manage(object, false, done));
        }
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        store.checkWrite();
        checkHasPrimaryKey(object.getClass());
        return store.manage(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        store.checkWrite();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            checkHasPrimaryKey(object.getClass());
            managed.add(store.manage(object, true, done));
        }
        return managed;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkValidManaged(realmObject);
        return Store.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            checkValidManaged(object);
            copies.add(Store.detach(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.checkWrite();
        store.delete(store.snapshot(clazz));
    }

    public void deleteAll() {
        store.checkWrite();
        List<Object> all = new ArrayList<>();
        synchronized (store) {
            for (List<RealmModel> table : store.tables.values()) {
                all.addAll(table);
            }
        }
        store.delete(all);
    }

    /** Writes a copy of this Realm's data to a new file; opening that path later finds the copy. */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        // The key is ignored in this stub and only an empty file is created on disk, while the
        // copied objects live in memory under that path. Realm instead writes an encrypted Realm
        // file and rejects a key that is not 64 bytes long.
        String path = destination.getAbsolutePath();
        try {
            if (!destination.createNewFile()) {
                throw new IllegalArgumentException("The destination file already exists: " + path);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + path, e);
        }
        Store copy = new Store(path);
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        synchronized (store) {
            for (List<RealmModel> table : store.tables.values()) {
                for (RealmModel object : table) {
                    copy.manage(object, false, done);
                }
            }
        }
        synchronized (STORES) {
            STORES.put(path, copy);
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    private static void checkValidManaged(RealmModel object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    static Field primaryKey(Class<?> clazz) {
        String name = PRIMARY_KEYS.get(clazz.getSimpleName());
        return name == null ? null : Store.field(clazz, name);
    }

    /** The objects of one Realm file, shared by every instance and thread that opens that path. */
    static final class Store {
        private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

        final String path;
        final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
        final ReentrantLock lock = new ReentrantLock();
        final List<Listener> listeners = new CopyOnWriteArrayList<>();
        volatile long version;
        private Map<Class<?>, List<RealmModel>> saved;
        private IdentityHashMap<Object, Object[]> savedFields;
        private IdentityHashMap<RealmList<?>, List<?>> savedLists;

        Store(String path) {
            this.path = path;
        }

        synchronized <E> List<E> snapshot(Class<E> clazz) {
            List<RealmModel> table = tables.get(clazz);
            List<E> copy = new ArrayList<>();
            if (table != null) {
                for (RealmModel object : table) {
                    copy.add(clazz.cast(object));
                }
            }
            return copy;
        }

        void checkWrite() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        /** Copies an unmanaged graph into this store (or updates by primary key) and returns the managed object. */
        @SuppressWarnings("unchecked")
        synchronized <E> E manage(E object, boolean update, IdentityHashMap<Object, Object> done) {
            if (object == null) {
                return null;
            }
            // Every model must extend RealmObject in this stub, so a class that only implements
            // RealmModel fails this cast with a ClassCastException, unlike Realm, which also
            // accepts RealmModel classes.
            RealmObject source = (RealmObject) object;
            if (source.store == this && !source.deleted) {
                return object;
            }
            Object known = done.get(object);
            if (known != null) {
                return (E) known;
            }
            Class<?> clazz = object.getClass();
            Field key = primaryKey(clazz);
            E target = null;
            if (key != null) {
                Object id = read(object, key);
                for (RealmModel existing : tables.getOrDefault(clazz, Collections.emptyList())) {
                    if (Objects.equals(read(existing, key), id)) {
                        if (!update) {
                            // This stub throws IllegalArgumentException for a duplicate primary
                            // key, where Realm throws its RealmPrimaryKeyConstraintException.
                            throw new IllegalArgumentException("Primary key value already exists: " + id + " ("
                                    + clazz.getSimpleName() + "." + key.getName() + ")");
                        }
                        target = (E) existing;
                    }
                }
            }
            if (target == null) {
                target = (E) newInstance(clazz);
                ((RealmObject) target).store = this;
                tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add((RealmModel) target);
            }
            done.put(object, target);
            for (Field field : fields(clazz)) {
                Object value = read(object, field);
                if (value instanceof RealmModel) {
                    value = manage(value, update, done);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    RealmList<Object> list = new RealmList<>();
                    list.store = this;
                    if (value != null) {
                        for (Object item : (RealmList<?>) value) {
                            list.items.add(item instanceof RealmModel ? manage(item, update, done) : item);
                        }
                    }
                    value = list;
                } else if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                write(target, field, value);
            }
            version++;
            return target;
        }

        /** A detached deep copy of a managed graph (copyFromRealm). */
        @SuppressWarnings("unchecked")
        static <E> E detach(E object, IdentityHashMap<Object, Object> done) {
            if (object == null || done.containsKey(object)) {
                return object == null ? null : (E) done.get(object);
            }
            E copy = (E) newInstance(object.getClass());
            done.put(object, copy);
            for (Field field : fields(object.getClass())) {
                Object value = read(object, field);
                if (value instanceof RealmModel) {
                    value = detach(value, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.items.add(item instanceof RealmModel ? detach(item, done) : item);
                    }
                    value = list;
                } else if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                write(copy, field, value);
            }
            return copy;
        }

        /** Removes objects from the store, from every list holding them and from every link to them. */
        synchronized void delete(Collection<?> objects) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object object : objects) {
                if (object instanceof RealmObject && ((RealmObject) object).store == this) {
                    gone.add(object);
                    ((RealmObject) object).deleted = true;
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (List<RealmModel> table : tables.values()) {
                table.removeIf(gone::contains);
            }
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    for (Field field : fields(object.getClass())) {
                        Object value = read(object, field);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).items.removeIf(gone::contains);
                        } else if (value != null && gone.contains(value)) {
                            write(object, field, null);
                        }
                    }
                }
            }
            version++;
        }

        /** Remembers every object's field values at the start of a write transaction. */
        synchronized void save() {
            saved = new LinkedHashMap<>();
            savedFields = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                saved.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel object : table.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(object, fields.get(i));
                        if (values[i] instanceof RealmList) {
                            savedLists.put((RealmList<?>) values[i], new ArrayList<>(((RealmList<?>) values[i]).items));
                        }
                    }
                    savedFields.put(object, values);
                }
            }
        }

        /** Puts the store back as it was when the write transaction began. */
        @SuppressWarnings("unchecked")
        synchronized void restore() {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    if (!savedFields.containsKey(object)) {
                        ((RealmObject) object).deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(saved);
            for (Map.Entry<Object, Object[]> entry : savedFields.entrySet()) {
                ((RealmObject) entry.getKey()).deleted = false;
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(entry.getKey(), fields.get(i), entry.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<?>, List<?>> entry : savedLists.entrySet()) {
                ((RealmList<Object>) entry.getKey()).items.clear();
                ((RealmList<Object>) entry.getKey()).items.addAll(entry.getValue());
            }
            saved = null;
        }

        // ---- change listeners ----

        static final class Listener {
            final Object owner;
            final Object callback;
            final Handler handler;
            final Thread thread;
            Object last;

            Listener(Object owner, Object callback, Handler handler, Object last) {
                this.owner = owner;
                this.callback = callback;
                this.handler = handler;
                this.thread = Thread.currentThread();
                this.last = last;
            }
        }

        void addListener(Object owner, Object callback) {
            Looper looper = Looper.myLooper();
            // On a thread without a Looper the listener is kept anyway, and notifyListeners later
            // calls it directly on the committing thread, unlike Realm, which refuses to add a
            // change listener on such a thread and throws IllegalStateException.
            listeners.add(new Listener(owner, callback, looper == null ? null : new Handler(looper), state(owner)));
        }

        /**
         * Realm gives each thread's instance its own object for a row, and removes only the listeners
         * added through that object; here the row is one shared object, so the thread that added a
         * listener stands for that object.
         */
        void removeListeners(Object owner, Object callback) {
            listeners.removeIf(l -> l.owner == owner && l.thread == Thread.currentThread()
                    && (callback == null || l.callback == callback));
        }

        /** After a commit: each listener runs on its thread's looper if its object or results changed. */
        void notifyListeners() {
            for (Listener listener : listeners) {
                if (listener.handler != null) {
                    listener.handler.post(() -> deliver(listener));
                } else {
                    deliver(listener);
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void deliver(Listener listener) {
            if (!listeners.contains(listener)) {
                return;
            }
            Object now = state(listener.owner);
            if (Objects.equals(now, listener.last)) {
                return;
            }
            listener.last = now;
            // The change set passed here carries nothing, while Realm's ObjectChangeSet reports
            // which fields changed and whether the object was deleted; a deletion reaches the
            // listener here only because its state becomes "deleted".
            if (listener.callback instanceof RealmObjectChangeListener) {
                ((RealmObjectChangeListener) listener.callback).onChange((RealmModel) listener.owner, new ObjectChangeSet() { });
            } else {
                ((RealmChangeListener) listener.callback).onChange(listener.owner);
            }
        }

        private static Object state(Object owner) {
            if (owner instanceof RealmResults) {
                List<Object> state = new ArrayList<>();
                for (Object object : ((RealmResults<?>) owner).current()) {
                    state.add(object);
                    state.add(state(object));
                }
                return state;
            }
            if (((RealmObject) owner).deleted) {
                return "deleted";
            }
            List<Object> values = new ArrayList<>();
            for (Field field : fields(owner.getClass())) {
                Object value = read(owner, field);
                values.add(value instanceof Date ? ((Date) value).getTime()
                        : value instanceof RealmList ? new ArrayList<>(((RealmList<?>) value).items) : value);
            }
            return values;
        }

        // ---- reflection on model fields ----

        static List<Field> fields(Class<?> clazz) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> fields = new ArrayList<>();
                for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field field : k.getDeclaredFields()) {
                        if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                return fields;
            });
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
        }

        /** The value of a named field of a model or dynamic object. */
        static Object get(Object object, String name) {
            if (object instanceof DynamicRealmObject) {
                return ((DynamicRealmObject) object).value(name);
            }
            return read(object, field(object.getClass(), name));
        }

        static Object read(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void write(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object newInstance(Class<?> clazz) {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A RealmObject needs a no-argument constructor: " + clazz, e);
            }
        }
    }
}
