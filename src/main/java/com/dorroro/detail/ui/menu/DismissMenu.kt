package com.dorroro.detail.ui.menu

/**
 * Closes the detail menu after one of its entries opened a screen: pops the page off the side menu's back stack
 * (the menu fragment, tagged "MenuManagerFragmentTag", closes its drawer once that stack is empty). Outside the
 * side menu nothing happens.
 */
fun MenuDetailFragment.dismissMenu() {
    requireActivity().supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")?.childFragmentManager?.popBackStack()
}
