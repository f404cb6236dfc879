// Stand-in for Realm's Java API (io.realm.Realm): Realm's library needs its bytecode plugin and native code,
// so it cannot run on the JVM. This keeps the stored objects themselves in memory and writes them all as JSON
// (with Gson) to default.realm.json in the app's files folder at every commitTransaction(), so records, and
// setters called on them inside a transaction, survive a restart. cancelTransaction() ends a transaction without
// saving, but does not undo in memory what was changed in it (Realm does). Models are read by reflection over their
// declared fields; the @PrimaryKey field is set by createObject(Class, primaryKey).
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static final Gson GSON = new Gson();
    private static File file;                                        // null until init()
    private static final List<RealmObject> objects = new ArrayList<>(); // in insertion order
    private static boolean inTransaction;

    private Realm() {
    }

    // Points the store at this app's files folder and loads what was saved there.
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        file = new File(context.getFilesDir(), "default.realm.json");
        objects.clear();
        inTransaction = false;
        if (!file.exists()) {
            return;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                Class<?> clazz = Class.forName(e.getKey(), true, Realm.class.getClassLoader());
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    objects.add((RealmObject) GSON.fromJson(item, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<String[]>());
    }

    public void beginTransaction() {
        synchronized (Realm.class) {
            // The flag is shared by every thread, so a second thread's begin throws here; Realm
            // makes that thread wait until the first write ends.
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            inTransaction = true;
        }
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            checkInTransaction();
            inTransaction = false;
            save();
        }
    }

    public void cancelTransaction() {
        synchronized (Realm.class) {
            checkInTransaction();
            inTransaction = false;
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        synchronized (Realm.class) {
            checkInTransaction();
            Field key = null;
            for (Field f : clazz.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
            if (key == null) {
                throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined.");
            }
            key.setAccessible(true);
            try {
                for (Object o : objects(clazz)) {
                    if (primaryKeyValue != null && primaryKeyValue.equals(key.get(o))) {
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                    }
                }
                E object = clazz.getDeclaredConstructor().newInstance();
                key.set(object, primaryKeyValue);
                // The stored object is the model itself, so setters called on it outside a
                // transaction go unchecked here; on a managed Realm object they throw.
                objects.add(object);
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Realm counts open instances; these hold nothing, so there is nothing to release.
    public void close() {
    }

    static synchronized void delete(RealmObject object) {
        checkInTransaction();
        if (!objects.remove(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
    }

    // A snapshot of the stored objects of exactly this class.
    static synchronized List<Object> objects(Class<?> clazz) {
        List<Object> found = new ArrayList<>();
        for (RealmObject o : objects) {
            if (o.getClass() == clazz) {
                found.add(o);
            }
        }
        return found;
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static void save() {
        JsonObject root = new JsonObject();
        for (RealmObject o : objects) {
            String name = o.getClass().getName();
            if (!root.has(name)) {
                root.add(name, new JsonArray());
            }
            root.getAsJsonArray(name).add(GSON.toJsonTree(o));
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(root, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }
}
