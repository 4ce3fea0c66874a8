package com.dorroro.setting.views.account.trakt;

/**
 * Injects dependencies into {@link TraktLoginFragment}.
 */
public interface TraktLoginFragment_GeneratedInjector {
    /**
     * Called once from the base class's first onAttach, with the fragment as argument.
     */
    void injectTraktLoginFragment(TraktLoginFragment traktLoginFragment);
}
