package com.dorroro.home.ui.homeTv;

/**
 * Implemented by the activity component; HiltHomeTvActivityListener calls it once TvSearchActivity
 * has its context. TvSearchActivity has no injected fields.
 */
public interface HomeTvFragmentComponent {
    void injectHomeTv();
}
