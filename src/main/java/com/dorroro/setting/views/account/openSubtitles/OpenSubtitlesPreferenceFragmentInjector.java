package com.dorroro.setting.views.account.openSubtitles;

/**
 * Injects dependencies into {@link OpenSubtitlesPreferenceFragment}. FragmentComponentImpl implements it.
 */
public interface OpenSubtitlesPreferenceFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectOpenSubtitlesPreferenceFragment(OpenSubtitlesPreferenceFragment openSubtitlesPreferenceFragment);
}
