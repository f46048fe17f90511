// Test hook of the Firebase Realtime Database stand-in: starts a test with an empty database that
// no earlier test listens to. Not part of the real SDK.
package com.google.firebase.database;

public final class DatabaseStandIn {
    private DatabaseStandIn() {
    }

    public static void reset() {
        FirebaseDatabase.getInstance().clear();
    }
}
