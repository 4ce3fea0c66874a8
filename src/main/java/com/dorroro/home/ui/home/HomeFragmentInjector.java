package com.dorroro.home.ui.home;

/**
 * Injects dependencies into {@link HomeFragment}. FragmentComponentImpl implements it.
 */
public interface HomeFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectHomeFragment(HomeFragment homeFragment);
}
