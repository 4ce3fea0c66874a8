package com.dorroro.setting.views.categories;

/**
 * Entry point called once when {@link CategoriesTabFragment} is first attached.
 */
public interface CategoriesTabFragment_GeneratedInjector {
    /**
     * Takes no argument; the caller's injected flag keeps it to a single call.
     */
    void notifyReady();
}
