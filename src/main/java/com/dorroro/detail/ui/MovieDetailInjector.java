/*
 * Injection hook that receives the fragment; the base calls it once on attach.
 */
package com.dorroro.detail.ui;

public interface MovieDetailInjector {
    void inject(MovieDetailFragment fragment);
}
