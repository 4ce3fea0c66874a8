package com.dorroro.setting.views.account.trakt;

/**
 * Injects dependencies into {@link TraktPreferenceFragment}.
 */
public interface TraktPreferenceFragment_GeneratedInjector {
    /**
     * Invoked once per fragment instance, guarded by the base class's injected flag.
     */
    void injectTraktPreferenceFragment(TraktPreferenceFragment traktPreferenceFragment);
}
