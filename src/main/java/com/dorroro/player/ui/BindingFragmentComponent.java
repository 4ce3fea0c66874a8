/*
 * Declares the one no-argument injection call that HiltBindingFragment makes on first attach.
 */
package com.dorroro.player.ui;

public interface BindingFragmentComponent {
    void injectBindingFragment();
}
