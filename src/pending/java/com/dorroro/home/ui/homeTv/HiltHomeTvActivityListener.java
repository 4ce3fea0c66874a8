package com.dorroro.home.ui.homeTv;

import android.content.Context;

/**
 * Registered by the HiltHomeTvActivity constructor, so it runs once the context is available.
 */
public final class HiltHomeTvActivityListener implements d.b_2 {
    public final HiltHomeTvActivity host;

    public HiltHomeTvActivityListener(HiltHomeTvActivity host) {
        this.host = host;
    }

    @Override
    public final void a(Context context) {
        // The flag keeps injection to a single run if the context becomes available again.
        if (!this.host.injected) {
            this.host.injected = true;
            MagnetListener injector = (MagnetListener) this.host.generatedComponent();
            // Fails fast if the host is not a TvSearchActivity
            TvSearchActivity activity = (TvSearchActivity) this.host;
            injector.inject();
        }
    }
}
