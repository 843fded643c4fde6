package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client: firebase-database is not served here and its
 * server can't be reached. It holds one tree of data for the app's process, seeded from
 * firebase-seed.json (in stubs/): a node is a map of keys to children, kept in key order, a leaf is
 * its value. Writes replace the maps along their path, so a snapshot never changes. Listeners hear
 * on the main thread, as with the real client: once when added, then, unless added for a single
 * value, after each write that changes the value at their path.
 */
public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static FirebaseDatabase instance;

    private final List<Object[]> listeners = new ArrayList<>();
    private Object root;
    private long lastPush;

    private FirebaseDatabase() {
        try (InputStream seed = FirebaseDatabase.class.getResourceAsStream("/firebase-seed.json")) {
            root = normalize(MAPPER.readValue(seed, Map.class));
        } catch (IOException e) {
            throw new IllegalStateException("firebase-seed.json can't be read", e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A new key that sorts after every key made before it. */
    synchronized String pushKey() {
        lastPush = Math.max(System.currentTimeMillis(), lastPush + 1);
        return String.format("-%013d", lastPush);
    }

    /** Sets each path of writes to its value (null removes it), then tells whose value changed. */
    synchronized Task<Void> write(Map<String, Object> writes) {
        Object before = root;
        for (Map.Entry<String, Object> write : writes.entrySet()) {
            root = replace(root, write.getKey().split("/"), 0, normalize(write.getValue()));
        }
        for (Object[] listener : listeners) {
            Object now = read(root, (String) listener[0]);
            if (!Objects.equals(read(before, (String) listener[0]), now)) {
                post((ValueEventListener) listener[1], now);
            }
        }
        return Tasks.forResult(null);
    }

    /** Tells listener the value at path now and, if it is kept, after each change. */
    synchronized void listen(String path, ValueEventListener listener, boolean kept) {
        if (kept) {
            listeners.add(new Object[] {path, listener});
        }
        post(listener, read(root, path));
    }

    private static void post(ValueEventListener listener, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }

    private static Object read(Object node, String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        return node;
    }

    private static Object replace(Object node, String[] keys, int at, Object value) {
        if (at == keys.length) {
            return value;
        }
        if (keys[at].isEmpty()) {
            return replace(node, keys, at + 1, value);
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = replace(copy.get(keys[at]), keys, at + 1, value);
        if (child == null) {
            copy.remove(keys[at]);
        } else {
            copy.put(keys[at], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Maps become key-ordered nodes without empty children, as the server stores them. */
    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                node.put(entry.getKey().toString(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
