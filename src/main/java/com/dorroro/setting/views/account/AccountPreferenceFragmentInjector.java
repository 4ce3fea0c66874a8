/*
 * Lets the component inject an account preference fragment's dependencies.
 */
package com.dorroro.setting.views.account;

public interface AccountPreferenceFragmentInjector  {
    void injectAccountPreferenceFragment(AccountPreferenaceFragment accountPreferenaceFragment);
}
