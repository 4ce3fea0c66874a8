package com.dorroro.home.ui.home.menu;

/**
 * Injects dependencies into {@link MyListFilterFragment}. FragmentComponentImpl implements it.
 */
public interface MyListFilterFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectMyListFilterFragment(MyListFilterFragment myListFilterFragment);
}
