package com.dorroro.setting.views.account.realdebrid;

/**
 * Injects dependencies into {@link RealDebirdPreferenceFragment}. FragmentComponentImpl implements it.
 */
public interface RealDebirdPreferenceFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectRealDebirdPreferenceFragment(RealDebirdPreferenceFragment realDebirdPreferenceFragment);
}
