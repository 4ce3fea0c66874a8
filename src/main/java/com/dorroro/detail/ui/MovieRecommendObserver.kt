/*
 * Shows the recommendations heading only when the list has items, then hands the list, cast to
 * RecommendationData, to the fragment's recommendation adapter.
 */
package com.dorroro.detail.ui

import android.view.View

class MovieRecommendObserver(private val fragment: MovieDetailFragment) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        MovieDetailFragment.bindingOf(fragment).txtRecommendations.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.recommendAdapter.submitList(list as List<app.ui.model.RecommendationData>)
    }
}
