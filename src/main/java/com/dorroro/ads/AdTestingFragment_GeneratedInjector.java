package com.dorroro.ads;

/**
 * Injects dependencies into {@link AdTestingFragment}. FragmentComponentImpl implements it.
 */
public interface AdTestingFragment_GeneratedInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectAdTestingFragment(AdTestingFragment adTestingFragment);
}
