package com.dorroro.setting.views.account.premiumize;

/**
 * Injects dependencies into {@link PremiumizePreferenceFragment}. FragmentComponentImpl implements it.
 */
public interface PremiumizePreferenceFragmentInjector {
    /**
     * Called once from the fragment's Hilt base on its first attach, with the fragment as argument.
     */
    void injectPremiumizePreferenceFragment(PremiumizePreferenceFragment premiumizePreferenceFragment);
}
