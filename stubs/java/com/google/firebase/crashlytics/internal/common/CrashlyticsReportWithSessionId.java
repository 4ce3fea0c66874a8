// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (not served here): the two
// members AccountActionCallback's R8-merged upload callback reads. No report is ever made.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();

    public abstract File getReportFile();
}
