/*
 * Declares the no-argument injection call HiltPlayerBindingFragment makes on first attach.
 */
package com.dorroro.player.ui;

public interface PlayerFragmentComponent {
    void injectPlayerFragment();
}
