/*
 * Declares the injection call that receives the attached RDTorrentFragment instance.
 */
package com.dorroro.premiumservices.ui.views;

public interface RDTorrentFragmentComponent {
    void injectRDTorrentFragment(RDTorrentFragment rdTorrentFragment);
}
