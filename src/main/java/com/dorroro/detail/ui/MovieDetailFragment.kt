/*
 * Shows a movie's details. After the base class inflates the layout, it fills three horizontal
 * lists (cast, crew and recommendations), requests a banner ad when the layout has a slot for one,
 * and attaches one observer to each view-model stream, each observer built with this fragment. The
 * hardware menu key (through onKey) and the floating action button both pass a movie to showMenu.
 * showMenu hands the movie to a menu host that it finds by tag in the activity. The adapters are
 * lateinit and exist only after onViewCreated has run.
 */
package com.dorroro.detail.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.domain.persistence.entities.MovieEntity
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import com.dorroro.detail.ui.menu.MenuDetailFragment
import com.dorroro.detail.ui.viewmodel.MovieDetailViewModel
import com.norbelor.starone.R
import app.ui.binding.MovieDetailsBinding
import app.ui.clicks.MenuFragment
import ui.detail.adapter.CastAdapter
import ui.detail.adapter.RecommendAdapter
import extensions.observe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MovieDetailFragment : MovieDetailFragmentBase<MovieDetailsBinding>(), View.OnKeyListener {

    /**
     * Created in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var castAdapter: CastAdapter

    /**
     * A second CastAdapter instance, attached to rvCrew rather than rvCasting.
     */
    lateinit var crewAdapter: CastAdapter

    lateinit var recommendAdapter: RecommendAdapter

    @Inject
    lateinit var adManager: AdManager

    /**
     * The viewModels() delegate scopes this to the fragment and creates it on first access, so it
     * survives configuration changes.
     */
    val viewModel: MovieDetailViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_movie_detail_mobile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes this fragment to the base class's setOnKeyListener before view creation is
        // delegated to the base class.
        setOnKeyListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Consumes only the ACTION_DOWN of the MENU key. It returns true even when binding.movie is
     * null, so that press is swallowed with no menu shown. ACTION_UP and every other key return
     * false and pass on.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_MENU) {
                binding.movie?.let {
                    showMenu(it)
                }
                return true
            }
        }
        return false
    }

    /**
     * Wraps the movie in a new MenuDetailFragment under the "entity" argument key and hands it to
     * the activity-level fragment tagged MenuManagerFragmentTag. If that fragment is missing or is
     * not a MenuFragment, the safe cast yields null and nothing is shown.
     */
    fun showMenu(it: MovieEntity) {
        val menuFragment = MenuDetailFragment().apply {
            arguments = bundleOf("entity" to it)
        }

        // This local shadows the fragment's own parentFragmentManager property, so the tag lookup
        // runs against the activity's manager instead.
        val parentFragmentManager = requireActivity().supportFragmentManager
        val menuFrag = parentFragmentManager.findFragmentByTag("MenuManagerFragmentTag")
        (menuFrag as? MenuFragment)?.showMenu(menuFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters are built after super.onViewCreated, on every view creation, so a recreated
        // view gets fresh adapters.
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
        // Nested scrolling is turned off for all three lists, so their scrolls are not passed on
        // to a nested-scrolling parent.
        binding.rvCasting.isNestedScrollingEnabled = false
        binding.rvRecommendations.isNestedScrollingEnabled = false
        binding.rvCrew.isNestedScrollingEnabled = false

        binding.floatingActionButton.onFocusChangeListener =
            FocusAnimationListener(0)

        // bannerAd is nullable in the binding; when the layout has no banner view, no AdRequest is
        // built.
        binding.bannerAd?.let {
            val request = AdRequest(
                adFormat = AdFormat.BANNER, viewGroup = it
            )
            adManager.showAds(adRequest = request)
        }

        // initialItem and currentItem are cast to LiveData<MovieEntity> to match their observers'
        // type.
        observe(
            viewModel.initialItem as LiveData<MovieEntity>,
            MovieEntityBinder(this)
        )
        observe(
            viewModel.currentItem as LiveData<MovieEntity>,
            MovieUserActionObserver(this)
        )
        observe(viewModel.loading, MovieLoadingObserver(this))
        observe(viewModel.videos, NoOpVideosHandler)
        observe(
            viewModel.recommendations,
            MovieRecommendObserver(this)
        )
        observe(
            viewModel.credits,
            MovieCreditsUpdater(this)
        )
        observe(viewModel.error, MovieDetailErrorHandler(this))
        observe(
            viewModel.title,
            MovieDetailMessageHandler(this)
        )
        observe(
            viewModel.status,
            MovieTraktRatingUpdater(this)
        )
        observe(viewModel.logo, LogoHandler(this))
        val fab = binding.floatingActionButton
        // Set a tap listener for the FAB
        fab?.setOnClickListener {
            val position = DEFAULT_POSITION
            // Reads the view model's current item, not binding.movie as onKey does; a null item
            // leaves the click with no effect.
            val entity = viewModel.getCurrentItem() as MovieEntity?
            entity?.let {
                showMenu(it)
            }
        }
    }

    companion object {
        /**
         * Default position, read by the FAB click handler.
         */
        const val DEFAULT_POSITION = 0

        /** The binding, as the screen's observers read it. */
        fun bindingOf(fragment: MovieDetailFragment) = fragment.binding
    }

}
