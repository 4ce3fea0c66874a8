package com.dorroro.setting.views.account.realdebrid;

/**
 * Injects dependencies into {@link RealDebridLoginFragment}. FragmentComponentImpl implements it.
 */
public interface RealDebridLoginFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectRealDebridLoginFragment(RealDebridLoginFragment realDebridLoginFragment);
}
