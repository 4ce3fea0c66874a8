// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger (not served here): the logger it
// passes events on to, which AccountActionCallback's R8-merged lambda calls. Nothing creates one.
package com.google.firebase.crashlytics.internal.analytics;

public abstract class BlockingAnalyticsEventLogger {
    public AnalyticsEventLogger logger;
}
