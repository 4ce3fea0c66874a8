package com.dorroro.setting.views.categories;

/**
 * Injects dependencies into {@link CategoriesFragment}.
 */
public interface CategoriesFragment_GeneratedInjector {
    /**
     * The argument is the base class itself, cast to CategoriesFragment.
     */
    void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
