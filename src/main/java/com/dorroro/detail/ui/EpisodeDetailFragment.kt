/*
 * Shows one episode: observer objects receive the fragment and update its views from the view
 * model's streams, and populateGenres fills the genre chips. The floating button opens a menu for
 * the current episode. Three action buttons get click listeners built from the fragment and a
 * number. On destroy the host's action bar title is cleared.
 */
package com.dorroro.detail.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui.clicks.ActionClickListener
import app.ui.clicks.MenuFragment.MenuFragmentLocator
import com.dorroro.detail.ui.menu.MenuDetailFragment
import com.dorroro.detail.ui.viewmodel.EpisodeDetailViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R
import app.ui.binding.ShowEpisodeBinding
import extensions.observe
import ui2.ViewClickHandler
import app.ui.click.ViewClickListener

class EpisodeDetailFragment : EpisodeDetailFragmentBase<ShowEpisodeBinding>() {

    companion object {
        const val defaultIndex = 0

        /**
         * Shows at most the first three genres as chips, so five genres give three chips; an empty
         * list hides both the label and the chip group.
         */
        private fun EpisodeDetailFragment.populateGenres(
            genres: MaterialTextView, chipGroup: ChipGroup, genresList: List<String>
        ) {
            if (genresList.isNotEmpty()) {
                val maxGenres = genresList.size.coerceAtMost(3)
                val genresSubList = genresList.subList(0, maxGenres)
                chipGroup.removeAllViews()
                genresSubList.forEach { genre ->
                    // Inflate a single instance of the Chip layout
                    val chip = layoutInflater.inflate(R.layout.genre_chip, chipGroup, false) as Chip
                    chip.text = genre
                    // Add the chip to the ChipGroup
                    chipGroup.addView(chip)
                }
                genres.visibility = View.VISIBLE
                chipGroup.visibility = View.VISIBLE
            } else {
                chipGroup.visibility = View.GONE
                genres.visibility = View.GONE
            }
        }

        /** The binding, as the screen's observers read it. */
        fun requireBinding(fragment: EpisodeDetailFragment) = fragment.binding

        /** populateGenres as the observers call it, with the fragment first. */
        @JvmName("populateGenresOf")
        fun populateGenres(fragment: EpisodeDetailFragment, genres: MaterialTextView, chipGroup: ChipGroup, genresList: List<String>) =
            fragment.populateGenres(genres, chipGroup, genresList)
    }

    val viewModel: EpisodeDetailViewModel by viewModels()
    override fun getLayoutId(): Int =
        R.layout.fragment_episode_detail_mobile

    /**
     * Resets the host's action bar title to empty; the cast fails if the host is not an
     * AppCompatActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.setTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.floatingActionButton.onFocusChangeListener = FocusScaleListener()
        observe(viewModel.loading, EpisodeLoadingHandler(this))
        observe(viewModel.title, EpisodeDetailMessageHandler(this))
        observe(viewModel.show, ShowEntitySaver(this))
        observe(viewModel.videos, MovieVideosIgnorer.instance)
        observe(viewModel.status, EpisodeTraktRatingUpdater(this))
        observe(viewModel.currentItem, EpisodeUserActionUpdater(this))
        observe(viewModel.initialItem, EpisodeDetailsUpdater(this))
        binding.floatingActionButton?.setOnClickListener {
            // Nothing happens while the view model has no current episode; otherwise the episode
            // goes into the menu fragment's arguments under "entity", and the menu is shown only
            // if MenuFragmentLocator finds one for the activity.
            viewModel.getCurrentItem()?.let { episode ->
                MenuDetailFragment().apply {
                    arguments = bundleOf("entity" to episode)
                    MenuFragmentLocator.findMenu(this@EpisodeDetailFragment.requireActivity())?.showMenu(this)
                }
            }
        }
        // The history button uses 2 and the other two buttons use 3, each through a different
        // listener class.
        binding.addToHistoryButton.setOnClickListener(ViewClickHandler(this@EpisodeDetailFragment, 2))
        binding.addToCollectionsButton.setOnClickListener(ViewClickListener(this@EpisodeDetailFragment, 3))
        binding.addToWatchlistButton.setOnClickListener(ActionClickListener(this@EpisodeDetailFragment, 3))
    }
}
