/*
 * Lets the component inject an AllDebrid login fragment's dependencies.
 */
package com.dorroro.setting.views.account.alldebrid;

public interface AllDebridLoginFragmentInjector  {
   
    void injectAllDebridLoginFragment(AllDebridLoginFragment allDebridLoginFragment);
}
