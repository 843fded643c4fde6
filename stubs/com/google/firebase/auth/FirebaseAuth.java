package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (not served here, and its server can't be reached): a sign-in service
 * through which nobody signs in, so there is no current user.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
