/*
 * Refreshes the Trakt rating block of the show detail screen from a TraktRatingData emission. It
 * passes the rating and vote count to the same binder ShowBinder uses, so later Trakt results
 * replace the initial values.
 */
package com.dorroro.detail.ui

import com.domain.usecases.GetSourceItem.TraktRatingData
import kotlin.jvm.internal.Lambda
import app.util2.IntentHelper

class TraktRatingUpdater(private val fragment: ShowDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val ratingData = p1 as TraktRatingData
        IntentHelper.bindRating(
            ShowDetailFragment.bindingOf(fragment).layoutTraktRating,
            ShowDetailFragment.bindingOf(fragment).traktRating,
            ratingData.rating,
            ShowDetailFragment.bindingOf(fragment).traktVotes,
            ratingData.votes)
    }
}
