/*
 * Injection hook that receives the fragment; the base calls it once on attach.
 */
package com.dorroro.detail.ui;

public interface ShowDetailInjector {
    void inject(ShowDetailFragment fragment);
}
