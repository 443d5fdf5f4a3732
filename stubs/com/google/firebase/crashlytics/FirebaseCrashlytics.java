// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, the client of Firebase's remote crash-report service (not in the build).
package com.google.firebase.crashlytics;

/** The crash-report client; it keeps whether collection is on and sends nothing. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** True or false turns collection on or off; null falls back to the app's default. */
    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }
}
