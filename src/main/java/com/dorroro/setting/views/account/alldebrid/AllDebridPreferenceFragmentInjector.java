/*
 * Lets the component inject an AllDebrid preference fragment's dependencies.
 */
package com.dorroro.setting.views.account.alldebrid;

public interface AllDebridPreferenceFragmentInjector {

    void injectAllDebridPreferenceFragment(AllDebridPreferenceFragment allDebridPreferenceFragment);
}
