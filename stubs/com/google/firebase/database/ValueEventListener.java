package com.google.firebase.database;

/** Stand-in for the Realtime Database's listener of a path's value (stubs/). */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
