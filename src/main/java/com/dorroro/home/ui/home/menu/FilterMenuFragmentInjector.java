package com.dorroro.home.ui.home.menu;

/**
 * Injects dependencies into {@link FilterMenuFragment}. FragmentComponentImpl implements it.
 */
public interface FilterMenuFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectFilterMenuFragment(FilterMenuFragment filterMenuFragment);
}
