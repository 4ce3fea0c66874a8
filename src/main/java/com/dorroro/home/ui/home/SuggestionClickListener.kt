package com.dorroro.home.ui.home

import androidx.appcompat.widget.SearchView

/**
 * Written from its caller (the first commit's class is missing): the toolbar search's suggestion
 * listener. It leaves both events to the SearchView, which opens a suggestion's intent data
 * (mmat://detail/...) itself.
 */
class SuggestionClickListener(private val fragment: HomeFragment) : SearchView.OnSuggestionListener {
    override fun onSuggestionSelect(position: Int): Boolean = false

    override fun onSuggestionClick(position: Int): Boolean = false
}
