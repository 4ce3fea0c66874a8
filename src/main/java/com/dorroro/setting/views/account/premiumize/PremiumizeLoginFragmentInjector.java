package com.dorroro.setting.views.account.premiumize;

/**
 * Injects dependencies into {@link PremiumizeLoginFragment}. FragmentComponentImpl implements it.
 */
public interface PremiumizeLoginFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectPremiumizeLoginFragment(PremiumizeLoginFragment premiumizeLoginFragment);
}
