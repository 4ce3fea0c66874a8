/*
 * Names the no-argument injection call HiltRDDownloadedBindingFragment makes on first attach.
 */
package com.dorroro.premiumservices.ui.views;

public interface RDDownloadedFragmentComponent {
    void injectRDDownloadedFragment();
}
