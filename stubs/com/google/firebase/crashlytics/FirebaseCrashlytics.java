// Stand-in for Firebase Crashlytics' entry point com.google.firebase.crashlytics.FirebaseCrashlytics
// (firebase-crashlytics is served, but without its Gradle plugin, which writes a build ID
// into the app's resources, the library refuses to start: FirebaseApp's start throws "The Crashlytics
// build ID is missing"): the member the app calls only. The user id is kept; nothing is sent.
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
