package com.dorroro.home.ui.home.menu;

/**
 * Injects dependencies into {@link SortByFragment}. FragmentComponentImpl implements it.
 */
public interface SortByFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectSortByFragment(SortByFragment sortByFragment);
}
