package com.dorroro.detail.ui

import android.view.View

/**
 * The section is hidden when the list is empty. The empty list is still submitted to clear earlier
 * items.
 */
class ShowRecommendationsUpdater(private val fragment: ShowDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // UI logic to update show recommendations based on value
        ShowDetailFragment.bindingOf(fragment).txtRecommendations.visibility =
            if ((value as List<*>).isEmpty()) View.GONE else View.VISIBLE
        // This is an unchecked cast to fit the adapter's element type; the elements are not
        // checked here.
        fragment.recommendAdapter.submitList(value as List<Nothing>)
    }
}
