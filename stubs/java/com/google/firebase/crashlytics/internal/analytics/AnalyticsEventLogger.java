// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (not served here), as far as the app's
// R8-merged AccountActionCallback uses it: R8 left its event hand-off with the params Bundle only
// (which Crashlytics interface it merged there is a best reading). Nothing is logged.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
