// Stand-in for Firebase's FirebaseInstanceId: one token, a UUID made once.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final String TOKEN = java.util.UUID.randomUUID().toString();
    public static FirebaseInstanceId getInstance() { return new FirebaseInstanceId(); }
    public String getToken() { return TOKEN; }
}
