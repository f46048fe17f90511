// Stand-in for Firebase Realtime Database: a path in the in-process database. Not the real SDK.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    // The path may contain '/', e.g. "AdIds/intId".
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    // Calls the listener at once and again after every write that concerns this path.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    // A map (nested maps allowed) or a plain value; null deletes the node.
    public void setValue(Object value) {
        database.write(path, value);
    }
}
