/*
 * Fills the show detail screen from a ShowEntity. It binds the entity, wires the floating action
 * button, and builds genre chips. It then sets the overview text, the three rating blocks, the
 * certificate and the runtime. Next it asks the view model to load Trakt data and moves focus to
 * the button. Fields that are null or empty hide their view instead of showing a blank.
 */
package com.dorroro.detail.ui

import app.events.getBinding
import android.view.View
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.ShowEntity
import com.dorroro.ads.R
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.ShowDetailsBinding2
import kotlin.jvm.internal.Lambda
import app.util2.IntentHelper

class ShowBinder(private val fragment: ShowDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val showEntity = p1 as ShowEntity
        ShowDetailFragment.bindingOf(fragment).setShow(showEntity)

        ShowDetailFragment.bindingOf(fragment).floatingActionButton.setOnClickListener(DetailClickListener(1, showEntity, fragment))

        val genre = showEntity.general.genres
        if (!genre.isNullOrEmpty()) {
            val chipGenres = (fragment.getBinding() as ShowDetailsBinding2).chipGenres
            // Old chips are removed first, so a repeated emission does not add a second set of
            // genres.
            chipGenres.removeAllViews()
            val size = genre.size
            // at most three genres are shown
            val subList = genre.subList(0, minOf(3, size))
            subList.forEach { item ->
                val chip = fragment.layoutInflater.inflate(com.norbelor.starone.R.layout.genre_chip, chipGenres, false) as Chip
                chip.setText(item)
                chipGenres.addView(chip)
            }
        }

        // The view named title is shown only when the tag line has text.
        ShowDetailFragment.bindingOf(fragment).title.visibility = if (showEntity.general.tagLine.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The body view is looked up inside the overview layout, and if it is not found, ?. skips
        // setting the text.
        val txtBody = ShowDetailFragment.bindingOf(fragment).overviewText.findViewById<MaterialTextView>(R.id.textBody)
        txtBody?.setText(showEntity.general.overview)

        // Each of the three rating blocks gets its layout, value view, rating and vote count from
        // the matching field of showEntity.rating.
        IntentHelper.bindRating(
            ShowDetailFragment.bindingOf(fragment).layoutTmdbRating,
            ShowDetailFragment.bindingOf(fragment).tmdbRating,
            showEntity.rating.tmdbRating,
            ShowDetailFragment.bindingOf(fragment).tmdbVotes,
            showEntity.rating.tmdbVotes
        )
        IntentHelper.bindRating(
            ShowDetailFragment.bindingOf(fragment).layoutImdbRating,
            ShowDetailFragment.bindingOf(fragment).imdbRating,
            showEntity.rating.imdbRating,
            ShowDetailFragment.bindingOf(fragment).imdbVotes,
            showEntity.rating.imdbVotes
        )
        IntentHelper.bindRating(
            ShowDetailFragment.bindingOf(fragment).layoutTraktRating,
            ShowDetailFragment.bindingOf(fragment).traktRating,
            showEntity.rating.traktRating,
            ShowDetailFragment.bindingOf(fragment).traktVotes,
            showEntity.rating.traktVotes
        )

        if (!showEntity.general.certification.isNullOrBlank()) {
            ShowDetailFragment.bindingOf(fragment).txtCertificate.visibility = View.VISIBLE
            ShowDetailFragment.bindingOf(fragment).txtCertificate.text = showEntity.general.certification
        } else {
            ShowDetailFragment.bindingOf(fragment).txtCertificate.visibility = View.GONE
        }
        // Runtime is shown as whole minutes, so a runtime of 45 becomes "45 mins".
        val runtime = showEntity.general.runtime
        if (runtime != null) {
            ShowDetailFragment.bindingOf(fragment).txtDuration.visibility = View.VISIBLE
            (fragment.getBinding() as ShowDetailsBinding2).txtDuration.text = String.format("%d mins", runtime.toInt())
        } else {
            ShowDetailFragment.bindingOf(fragment).txtDuration.visibility = View.GONE
        }

        // The IMDb id is preferred for the Trakt lookup. The Trakt id is used only when no IMDb id
        // exists, and with neither id no load starts.
        val imdbid = showEntity.ids.imdbid
        if (imdbid != null) {
            fragment.getViewModel().loadFromTrakt(imdbid, EntityType.SHOW)
        } else {
            val traktid = showEntity.ids.traktid
            if (traktid != null) {
                fragment.getViewModel().loadFromTrakt(traktid.toInt().toString(), EntityType.SHOW)
            }
        }
        // Focus moves to the action button last, after all views are filled.
        ShowDetailFragment.bindingOf(fragment).floatingActionButton.requestFocus()

    }
}
