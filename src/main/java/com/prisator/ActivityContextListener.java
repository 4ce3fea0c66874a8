/*
 * Injects MainActivity once, when the activity's context first becomes available; the injected
 * flag on the activity stops a later call from injecting again, and the cast expects the activity
 * to be a MainActivity.
 */
package com.prisator;

import android.content.Context;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ComponentActivityBase activity;

    public ActivityContextListener(ComponentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).inject(
                    (MainActivity) activity);}
    }
}
