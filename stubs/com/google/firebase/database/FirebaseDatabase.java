// Stand-in for Firebase Realtime Database: an in-process database holding only what was
// written to it, as nested maps. Not the real SDK.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final List<Listener> listeners = new ArrayList<>();
    // Never changed in place: a write copies the maps along its path.
    private Object root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, List.of());
    }

    // For DatabaseStandIn: an empty database that no one listens to, as for a new process.
    void clear() {
        listeners.clear();
        root = null;
    }

    void addListener(List<String> path, ValueEventListener listener) {
        listeners.add(new Listener(path, listener));
        listener.onDataChange(new DataSnapshot(get(root, path)));
    }

    // Notifies listeners at or above the path, and those below it whose value changed.
    void write(List<String> path, Object value) {
        Object before = root;
        Object after = put(before, path, 0, normalize(value));
        root = after;
        for (Listener listener : new ArrayList<>(listeners)) {
            Object now = get(after, listener.path);
            boolean atOrAbove = startsWith(path, listener.path);
            boolean changedBelow = startsWith(listener.path, path)
                    && !Objects.equals(get(before, listener.path), now);
            if (atOrAbove || changedBelow) {
                listener.listener.onDataChange(new DataSnapshot(now));
            }
        }
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    // Returns node with value at path; empty maps become null so deleted nodes leave no parents.
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    // Copies a written map with string keys, dropping null and empty children.
    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private record Listener(List<String> path, ValueEventListener listener) {
    }
}
