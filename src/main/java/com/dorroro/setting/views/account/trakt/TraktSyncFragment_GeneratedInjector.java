package com.dorroro.setting.views.account.trakt;

/**
 * Injects dependencies into {@link TraktSyncFragment}.
 */
public interface TraktSyncFragment_GeneratedInjector {
    /**
     * Called with the base cast to TraktSyncFragment, after the context wrapper exists.
     */
    void injectTraktSyncFragment(TraktSyncFragment traktSyncFragment);
}
