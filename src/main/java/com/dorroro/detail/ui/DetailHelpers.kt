package com.dorroro.detail.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.IntentHelper
import adlistener.ApplicationLeftListener
import androidx.databinding.ViewDataBinding
import app.events.BaseBindingFragment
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

/** Opens the store page of [packageName], in the store app or else in the browser. */
fun IntentHelper.openInPlayStore(context: Context, packageName: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

fun MovieDetailFragment.getViewModel() = viewModel
fun ShowDetailFragment.getViewModel() = viewModel
fun CreditDetailFragment.getViewModel() = viewModel

fun EpisodeListFragment.getEpisodes() = episodes

/** The binding, for the observers that read it through its Java getter's name. */
fun <T : ViewDataBinding> BaseBindingFragment<T>.getBinding(): T = binding

val AdDialog.applicationLeftListener: ApplicationLeftListener? get() = adListener

val MovieVideosIgnorer.instance get() = this
val EpisodeVideosIgnorer.instance get() = this
