/*
 * Forwards each list it receives to the menu fragment's adapter as player contracts.
 */
package com.dorroro.player.ui

class MenuListObserver(private val playerMenuFragment: PlayerMenuFragment) : (List<*>) -> kotlin.Unit {
    override fun invoke(list: List<*>) {
        playerMenuFragment.playerMenuAdapter.submitList(list as List<com.dorroro.player.PlayerContract>)
    }
}
