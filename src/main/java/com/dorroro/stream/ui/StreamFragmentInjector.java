package com.dorroro.stream.ui;

/**
 * Injects dependencies into {@link StreamFragment}. FragmentComponentImpl implements it.
 */
public interface StreamFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach; the fragment has nothing injected.
     */
    void injectStreamFragment();
}
