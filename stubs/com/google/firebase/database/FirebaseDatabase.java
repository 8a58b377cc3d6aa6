// Stand-in for the Firebase Realtime Database SDK, which can't be had here. The database is one JSON
// document in a file: the system property "firebase.database" names it, stubs/database.json without it.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // A new object each call; Firebase returns one shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
