// Stand-in for the Firebase Realtime Database SDK: tells a listener that the database file could
// not be read (DatabaseReference logs why).
package com.google.firebase.database;

public class DatabaseError {
}
