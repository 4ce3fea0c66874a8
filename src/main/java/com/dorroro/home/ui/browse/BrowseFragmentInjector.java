package com.dorroro.home.ui.browse;

/**
 * Injects dependencies into {@link BrowseFragment}. FragmentComponentImpl implements it.
 */
public interface BrowseFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectBrowseFragment(BrowseFragment browseFragment);
}
