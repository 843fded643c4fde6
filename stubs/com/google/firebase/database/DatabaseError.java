package com.google.firebase.database;

/** Stand-in for the Realtime Database's error type (stubs/): the in-process tree raises none. */
public class DatabaseError {
}
