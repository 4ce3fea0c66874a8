// Stand-in for Firebase Crashlytics' Logger (not served here): debug and warning lines to
// android.util.Log under Crashlytics' tag.
package com.google.firebase.crashlytics.internal;

public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        android.util.Log.d("FirebaseCrashlytics", text);
    }

    public void w(String text, Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", text, throwable);
    }
}
