/*
 * Static wrappers that mark a view as an accessibility heading and a job as important while the
 * app is in the foreground; both platform calls exist only from API level 28.
 */
package app.util2;

import android.app.job.JobInfo;
import android.view.View;

public final class JobViewHelper {
  public static void setViewAccessibilityHeading(View view) {
    view.setAccessibilityHeading(true);
  }

  public static void setJobImportantWhileForeground(JobInfo.Builder builder) {
    builder.setImportantWhileForeground(true);
  }
}
