package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Realtime Database's snapshot: one value of FirebaseDatabase's tree (stubs/). */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean hasChild(String key) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(key);
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(hasChild(key) ? ((Map<?, ?>) value).get(key) : null);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    /** The children set through the class's setters; keys it lacks are skipped. */
    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
