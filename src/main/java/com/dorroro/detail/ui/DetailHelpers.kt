package com.dorroro.detail.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.IntentHelper
import adlistener.ApplicationLeftListener
import com.meltalix.housead.AdDialog

/*
 * Members the detail screens call under these names, written from their callers.
 */

/**
 * Shows a rating with its votes in [layout], or hides the layout when there is no rating.
 */
fun IntentHelper.bindRating(layout: LinearLayout, ratingView: TextView, rating: Number?, votesView: TextView, votes: Number?) {
    if (rating == null || rating.toDouble() <= 0.0) {
        layout.visibility = View.GONE
        return
    }
    layout.visibility = View.VISIBLE
    ratingView.text = String.format("%.1f", rating.toDouble())
    votesView.text = votes?.toString() ?: ""
}

/** Opens the store page of [packageName] (IntentHelper.openInStore). */
fun IntentHelper.openInPlayStore(context: Context, packageName: String) = openInStore(context, packageName)

fun MovieDetailFragment.getViewModel() = viewModel
fun ShowDetailFragment.getViewModel() = viewModel
fun CreditDetailFragment.getViewModel() = viewModel

fun EpisodeListFragment.getEpisodes() = episodes

val AdDialog.applicationLeftListener: ApplicationLeftListener? get() = adListener

val MovieVideosIgnorer.instance get() = this
val EpisodeVideosIgnorer.instance get() = this
