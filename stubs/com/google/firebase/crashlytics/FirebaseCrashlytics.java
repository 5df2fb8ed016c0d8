// Stand-in for Firebase Crashlytics' entry point com.google.firebase.crashlytics.FirebaseCrashlytics
// (the app calls it by the shrunk name crashlytics.a_2; no registry here serves firebase-crashlytics):
// the member the app calls only. The user id is kept; nothing is sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }

    public String getUserId() {
        return userId;
    }
}
