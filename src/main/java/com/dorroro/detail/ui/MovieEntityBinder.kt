/*
 * Fills the movie detail screen from a MovieEntity: text fields, up to three genre chips, TMDB and
 * IMDb ratings, certification and runtime. It then starts a Trakt load through BaseDetailViewModel
 * and attaches the three action button listeners. The binding is fetched through
 * MovieDetailFragment.bindingOf on every access, so it must exist when the entity arrives. Among
 * the views hidden here for missing data, only the tagline and certification are set back to
 * VISIBLE on a later bind.
 */
package com.dorroro.detail.ui

import android.view.View
import app.events.MenuClickListener
import app.ui.clicks.ActionClickListener
import app.ui.clicks.UiClickListener
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.dorroro.detail.ui.viewmodel.BaseDetailViewModel
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import kotlin.math.min
import app.util2.IntentHelper

class MovieEntityBinder(private val fragment: MovieDetailFragment) : Function1<MovieEntity, Unit> {
    override fun invoke(result: MovieEntity) {
        MovieDetailFragment.bindingOf(fragment).setMovie(result)

        val tvTagLine = MovieDetailFragment.bindingOf(fragment).tagLine

        // tagline
        tvTagLine.visibility = if (result.general.tagLine != null) View.VISIBLE else View.GONE
        tvTagLine.text = result.general.tagLine

        // genres - append individually
        val maxGenres = 3
        val genres: List<String>?  = result.general.genres

        if (!genres.isNullOrEmpty()) {
            // "strip" to maxGenres
            val chipsList = genres.subList(0, min(maxGenres, genres.size))
            val container = MovieDetailFragment.bindingOf(fragment).chipGenres
            // Clearing first stops chips from an earlier bind from piling up when the entity is
            // delivered again. A null or empty genre list skips this block, so older chips stay.
            container.removeAllViews()
            for (chipText in chipsList) {
                val chip =  fragment.layoutInflater
                    .inflate(R.layout.genre_chip, container, false) as Chip
                chip.text = chipText
                container.addView(chip)
            }
        }

        // rating - TMDB
        IntentHelper.bindRating(
            MovieDetailFragment.bindingOf(fragment).layoutTmdbRating,
            MovieDetailFragment.bindingOf(fragment).tmdbRating,
            result.rating.tmdbRating,
            MovieDetailFragment.bindingOf(fragment).tmdbVotes,
            result.rating.tmdbVotes
        )

        // rating - IMDb
        IntentHelper.bindRating(
            MovieDetailFragment.bindingOf(fragment).layoutImdbRating,
            MovieDetailFragment.bindingOf(fragment).imdbRating,
            result.rating.imdbRating,
            MovieDetailFragment.bindingOf(fragment).imdbVotes,
            result.rating.imdbVotes
        )

        // certification
        if (!result.general.certification.isNullOrBlank()) {
            MovieDetailFragment.bindingOf(fragment).txtCertificate.visibility = View.VISIBLE
            MovieDetailFragment.bindingOf(fragment).txtCertificate.text = result.general.certification
        } else {
            MovieDetailFragment.bindingOf(fragment).txtCertificate.visibility = View.GONE
        }

        // runtime
        val runtime = result.general.runtime
        if (runtime != null) {
            // Runtime is treated as minutes. For example, 135 splits into 2 and 15 and is shown as
            // "2h 15m".
            val hours = runtime.toInt() / 60
            val minutes = runtime.toInt() % 60
            MovieDetailFragment.bindingOf(fragment).txtDuration.text = String.format("%dh %dm", hours, minutes)
        } else {
            MovieDetailFragment.bindingOf(fragment).txtDuration.visibility = View.GONE
        }

        // load details by IMDb id, or by Trakt id when there is none
        val imdbid = result.ids.imdbid
        // The IMDb id takes priority. Otherwise the Trakt id is passed as its integer string, and
        // with neither id no load is made.
        if (imdbid != null) {
            BaseDetailViewModel.loadFromTrakt(fragment.getViewModel(), imdbid, EntityType.MOVIE)
        } else {
            val traktid = result.ids.traktid
            if (traktid != null) {
                BaseDetailViewModel.loadFromTrakt(
                    fragment.getViewModel(), traktid.toInt().toString(), EntityType.MOVIE
                )
            }
        }

        // request focus
        MovieDetailFragment.bindingOf(fragment).floatingActionButton.requestFocus()

        val binding =MovieDetailFragment.bindingOf(fragment)
        // Each bind replaces the earlier listeners, because a View holds only one click listener.
        binding.addToCollectionsButton.setOnClickListener( ActionClickListener(fragment, 4) )
        binding.addToHistoryButton.setOnClickListener( UiClickListener(fragment, 4))
        binding.addToWatchlistButton.setOnClickListener( MenuClickListener(fragment, 2))

    }
}
