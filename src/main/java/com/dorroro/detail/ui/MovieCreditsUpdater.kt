/*
 * Turns TMDB credits into cast and crew lists for the movie screen. It hides each section heading
 * when its list is empty and submits each list to its adapter.
 */
package com.dorroro.detail.ui

import android.view.View
import com.uwetrottmann.tmdb2.entities.Credits
import app.ui.model.BaseMemberData

class MovieCreditsUpdater(private val fragment: MovieDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val credits = value as Credits
        // Update UI with credits data
        val castList = credits.cast.map { castMember -> BaseMemberData(castMember) }
        val bindingOf = MovieDetailFragment.bindingOf(fragment).txtCast
        // Zero cast members hide the heading, but the empty list is still submitted to the
        // adapter.
        bindingOf.visibility = if (castList.isEmpty()) View.GONE else View.VISIBLE
        fragment.castAdapter.submitList(castList)
        val crewList = credits.crew.map { crewMember -> BaseMemberData(crewMember) }
        MovieDetailFragment.bindingOf(fragment).txtRew.visibility =
            if (crewList.isEmpty()) View.GONE else View.VISIBLE
        fragment.crewAdapter.submitList(crewList)
    }
}
