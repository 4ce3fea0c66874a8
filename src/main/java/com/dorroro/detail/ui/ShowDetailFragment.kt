/*
 * Shows a show's details. After the base class inflates the layout, it builds three horizontal
 * lists, requests a banner ad when the layout has a banner slot, and attaches one observer to each
 * view-model stream. Every observer except the videos one is built with this fragment. It also
 * makes the floating action button visible, gives it focus once all observers are attached, and
 * wires three action buttons to click listeners that hold this fragment. Unlike the movie screen,
 * it does no key handling.
 */
package com.dorroro.detail.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import com.dorroro.detail.ui.viewmodel.ShowDetailViewModel
import com.norbelor.starone.R
import app.ui.binding.ShowDetailsBinding2
import app.ui.clicks.ActionClickListener
import app.ui.clicks.UiClickListener
import app.events.MenuClickListener
import ui.detail.adapter.CastAdapter
import ui.detail.adapter.RecommendAdapter
import extensions.observe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Displays detailed information about a show.
 */
@AndroidEntryPoint
class ShowDetailFragment : ShowDetailFragmentBase<ShowDetailsBinding2>() {

    /**
     * Created in onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var castAdapter: CastAdapter

    lateinit var crewAdapter: CastAdapter

    lateinit var recommendAdapter: RecommendAdapter

    @Inject
    lateinit var adManager: AdManager

    /**
     * Scoped to this fragment by viewModels() and created on first access.
     */
    val viewModel: ShowDetailViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_show_detail_mobile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on every view creation, after super.onViewCreated.
        castAdapter = CastAdapter()
        crewAdapter = CastAdapter()
        recommendAdapter = RecommendAdapter()

        // Setup RecyclerViews
        binding.rvCasting.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCasting.adapter = castAdapter
        binding.rvCrew.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCrew.adapter = crewAdapter

        binding.rvRecommendations.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommendations.adapter = recommendAdapter
        // All three lists stop passing their scrolls to a nested-scrolling parent.
        binding.rvCasting.isNestedScrollingEnabled = false
        binding.rvRecommendations.isNestedScrollingEnabled = false
        binding.rvCrew.isNestedScrollingEnabled = false

        // Forced visible here, whatever the layout sets by default.
        binding.floatingActionButton.visibility = View.VISIBLE
        binding.floatingActionButton.onFocusChangeListener =
            FocusAnimationListener(1)

        // bannerAd is nullable; without a banner view in the layout, no ad is requested.
        binding.bannerAd?.let {
            val request = AdRequest(
                adFormat = AdFormat.BANNER, viewGroup = it
            )
            adManager.showAds(adRequest = request)
        }

        observe(
            viewModel.loading,
            ShowLoadingHandler(this)
        )
        // This observer comes from EpisodeVideosIgnorer.instance and, unlike the others, is not
        // constructed with this fragment.
        observe(
            viewModel.videos,
            EpisodeVideosIgnorer.instance
        )
        observe(viewModel.logo, ShowLogoUpdater(this))
        observe(
            viewModel.recommendations,
            ShowRecommendationsUpdater(this)
        )
        observe(viewModel.credits, CastCrewUpdater(this))
        observe(
            viewModel.currentItem,
            UserActionTintUpdater(this)
        )

        observe(viewModel.title, SnackBarMessageHandler(this))
        observe(
            viewModel.initialItem,
            ShowBinder(this)
        )
        observe(
            viewModel.status,
            TraktRatingUpdater(this)
        )
        observe(viewModel.error, ShowDetailErrorHandler(this))
        // If the button can take focus, this focus change reaches the FocusAnimationListener set
        // above.
        binding.floatingActionButton.requestFocus()

        // Each button gets a listener that holds this fragment and an integer argument.
        // Collections and history pass the same value to different listener types, and watchlist
        // passes a different value.
        binding.addToCollectionsButton.setOnClickListener(ActionClickListener(this, 5))
        binding.addToHistoryButton.setOnClickListener(
            UiClickListener(this, 5)
        )
        binding.addToWatchlistButton.setOnClickListener(
            MenuClickListener(this, 3)
        )
    }


    companion object {
        /**
         * Same default position value as the movie screen's constant.
         */
        const val DEFAULT_POSITION = 0

        /** The binding, as the screen's observers read it. */
        fun bindingOf(fragment: ShowDetailFragment) = fragment.binding
    }
}
