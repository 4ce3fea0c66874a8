package com.dorroro.detail.ui.menu;

/**
 * Injector of MenuDetailFragment, implemented by the fragment component; BaseFragment casts the component to it.
 */
public interface MenuDetailFragmentInjector {
    void injectMenuDetailFragment(MenuDetailFragment menuDetailFragment);
}
