/*
 * Shows a season's episodes with season chips and a season list, and sends the user's watched,
 * watchlist and collected toggles to EpisodeListViewModel. Each episodes emission is stored in
 * `episodes` and submitted to the episode adapter. The same emission rebuilds the chips and season
 * entries and replaces the scroll listener. Later selectedEpisode emissions patch the matching
 * stored item and refresh its row. Chip clicks, season clicks and currentEpisode all end in
 * scrollToEpisode. Those paths read the lateinit `episodes`, so they rely on the episodes observer
 * having run first.
 */
package com.dorroro.detail.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ui.detail.adapter.EpisodeAdapter
import ui.detail.adapter.SeasonAdapter
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.dorroro.detail.ui.viewmodel.EpisodeListViewModel
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import app.ui.binding.FragmentEpisodeListBinding
import extensions.observe

class EpisodeListFragment : EpisodeListFragmentBase<FragmentEpisodeListBinding>(),
    EpisodeAdapter.EpisodeListener,
    SeasonAdapter.SeasonListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_episode_list_mobile
    }

    val viewModel by viewModels<EpisodeListViewModel>()

    /**
     * Reassigned on every episodes emission. Each lookup below searches this list by season and
     * number.
     */
    lateinit var episodes: List<EpisodeEntity>

    lateinit var episodeAdapter: EpisodeAdapter

    lateinit var seasonAdapter: SeasonAdapter

    /**
     * Held so the previous listener can be removed before a new one is added, which keeps only one
     * attached across emissions.
     */
    private var episodeScrollListener: EpisodeScrollListener? = null

    /**
     * A non-null watched_at means the episode is already in history, so the click removes it;
     * otherwise it adds it. Like the other toggles, it selects the episode first.
     */
    override fun onEpisodeWatched(entity: EpisodeEntity) {
        viewModel.selectEpisode(entity)
        if (entity.userAction.watched_at != null) {
            viewModel.removeFromHistory(entity)
        } else {
            viewModel.addToHistory(entity)
        }
    }

    /**
     * Same toggle, keyed on watchlist_at.
     */
    override fun onEpisodeWatchlisted(entity: EpisodeEntity) {
        viewModel.selectEpisode(entity)
        if (entity.userAction.watchlist_at != null) {
            viewModel.removeFromWatchlist(entity)
        } else {
            viewModel.addToWatchlist(entity)
        }
    }

    /**
     * Same toggle, keyed on collected_at.
     */
    override fun onEpisodeCollected(entity: EpisodeEntity) {
        viewModel.selectEpisode(entity)
        if (entity.userAction.collected_at != null) {
            viewModel.removeFromCollections(entity)
        } else {
            viewModel.addToCollections(entity)
        }
    }

    override fun onEpisodeOpened(entity: EpisodeEntity) {
        viewModel.selectEpisode(entity)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.episodes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            episodeAdapter = EpisodeAdapter(this@EpisodeListFragment)
            adapter = episodeAdapter
        }
        binding.chipScroll.apply {
            isSmoothScrollingEnabled = true
        }
        binding.seasons.apply {
            layoutManager = LinearLayoutManager(requireContext())
            seasonAdapter = SeasonAdapter(this@EpisodeListFragment)
            adapter = seasonAdapter
        }
        observe(viewModel.episodes) {
            episodes = it!!
            episodeAdapter.submitList(episodes)
            binding.chipSeasons.removeAllViews()
            if (episodes.isNotEmpty()) {
                // One chip and one season entry for each distinct season of the episodes
                val seasonEntities = mutableListOf<SeasonEntity>().apply {
                    // Starts at -1, so the first episode always makes a chip. After that, a chip
                    // is added only when the season differs from the previous episode's. For
                    // example, seasons 1, 1, 2 give chips 1 and 2.
                    var season = -1
                    episodes.forEach { episodeEntity ->
                        if (season != episodeEntity.season) {
                            season = episodeEntity.season
                            val inflater = layoutInflater
                            val chip = inflater.inflate(R.layout.season_chip, binding.chipSeasons, false) as Chip
                            val constEpisode = String.format(
                                "%s %d",
                                resources.getString(R.string.season),
                                episodeEntity.season
                            )
                            chip.text = constEpisode
                            // The chip id is the season number itself.
                            chip.id = episodeEntity.season
                            chip.setOnClickListener {
                                // The captured episode is the first of its run, so the chip
                                // scrolls to the start of that season.
                                scrollToEpisode(episodeEntity)
                            }
                            binding.chipSeasons.addView(chip)
                        }
                        // Unlike the chips, this checks the whole list, so each season number is
                        // added only once. The label zero-pads the number: season 3 gives the
                        // season string plus " 03", while its chip shows "3".
                        if (!any { it.number == episodeEntity.season }) {
                            val constEpisode = resources.getString(R.string.season) +
                                String.format(" %02d", episodeEntity.season)
                            add(
                                SeasonEntity(
                                    number = episodeEntity.season,
                                    completed = false,
                                    aired = true,
                                    general = GeneralInfo(constEpisode, constEpisode)
                                )
                            )
                        }
                    }
                }
                seasonAdapter.submitList(seasonEntities)
            }
            // Detaching the old listener first stops listeners from piling up on repeated
            // emissions.
            episodeScrollListener?.let { binding.episodes.removeOnScrollListener(it) }
            episodeScrollListener = EpisodeScrollListener(this).also {
                binding.episodes.addOnScrollListener(it)
            }
        }
        // Matches by season and number rather than identity. It copies the new userAction into the
        // stored entity and refreshes only that row.
        observe(viewModel.selectedEpisode) { episode ->
            episodes.forEachIndexed { index, episodeEntity ->
                if (episodeEntity.season == episode.season &&
                    episodeEntity.number == episode.number
                ) {
                    episodeEntity.userAction = episode.userAction
                    episodeAdapter.notifyItemChanged(index)
                }
            }
        }
        observe(viewModel.progress) { left ->
            binding.progress.apply {
                // A count of 0 hides the bar and any positive count shows it; a negative count
                // leaves it as it is.
                if (left == 0) {
                    hide()
                }
                if (left!! > 0) {
                    show()
                }
            }
        }
        observe(viewModel.currentEpisode) { episode ->
            scrollToEpisode(episode!!)
        }
        setHasOptionsMenu(true)
    }

    override fun onEpisodeBound(episode: EpisodeEntity) {}

    /**
     * Scrolls to episode DEFAULT_INDEX + 1, which is episode 1, of the clicked season. If that
     * season has no episode 1, nothing happens.
     */
    override fun onSeasonClick(entity: SeasonEntity) {
        with(episodes) {
            forEach { episode ->
                if (entity.number == episode.season &&
                    episode.number == DEFAULT_INDEX + 1
                ) {
                    scrollToEpisode(episode)
                }
            }
        }
    }

    fun scrollToEpisode(episode: EpisodeEntity) {
        // Stays 0 when nothing matches, so an unknown episode scrolls to the top. When several
        // match, the last index wins.
        var position = 0
        episodes.forEachIndexed { index, episodeEntity ->
            if (episodeEntity.season == episode.season &&
                episodeEntity.number == episode.number
            ) {
                position = index
            }
        }
        // Jumps straight to the row first. The posted smooth scroll then runs from the view's
        // message queue after this call returns.
        binding.episodes.layoutManager?.scrollToPosition(position)
        binding.episodes.post {
            binding.episodes.smoothScrollToPosition(position)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
