// Stand-in for Firebase Realtime Database: the error of a cancelled listener, which the
// in-process database never reports. Not the real SDK.
package com.google.firebase.database;

public class DatabaseError {
}
