package com.google.firebase.auth;

/** Stand-in for Firebase Auth's signed-in user (stubs/); FirebaseAuth never has one. */
public class FirebaseUser {
}
