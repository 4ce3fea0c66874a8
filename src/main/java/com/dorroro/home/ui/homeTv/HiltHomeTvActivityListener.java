/*
 * Runs the first injection for the home TV activity when its context becomes available. The host's
 * shared injected flag guards it, so later callbacks do nothing.
 */
package com.dorroro.home.ui.homeTv;

import android.content.Context;

public final class HiltHomeTvActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltHomeTvActivity host;

    public HiltHomeTvActivityListener(HiltHomeTvActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the component is fetched or injected. A repeated context callback
        // then skips injection, even if the first attempt threw partway.
        if (!this.host.injected) {
            this.host.injected = true;
            // generatedComponent() creates the component on first use. The result must implement
            // HomeTvFragmentComponent, or this cast throws ClassCastException.
            HomeTvFragmentComponent injector = (HomeTvFragmentComponent) this.host.generatedComponent();
            // Fails fast if the host is not a TvSearchActivity
            TvSearchActivity activity = (TvSearchActivity) this.host;
            injector.injectHomeTv();
        }
    }
}
