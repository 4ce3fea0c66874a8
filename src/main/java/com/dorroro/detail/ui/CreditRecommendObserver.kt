/*
 * Hands recommendation lists to the credit fragment's adapter, after an unchecked cast of the
 * untyped list to RecommendationData elements.
 */
package com.dorroro.detail.ui

class CreditRecommendObserver(private val fragment: CreditDetailFragment) : Function1<List<Any>?, Unit> {
    override fun invoke(list: List<Any>?) {
        fragment.recommendAdapter.submitList(list as List<app.ui.model.RecommendationData>?)
    }
}
