// Stand-in for Firebase instance ids (a push and sign-in service): a token made on the device,
// the same for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null and never changes here; Firebase can return null before a token has been
        // fetched.
        return token;
    }
}
