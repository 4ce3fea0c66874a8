/*
 * Shows a paged grid of movies, shows and episodes for one category and opens the matching detail
 * screen for an entity. onViewCreated attaches the adapter and sizes the grid columns to the
 * screen. It then feeds the view model's paging data into the adapter and hides the shimmer once a
 * refresh stops loading; onDestroyView detaches the adapter again. The filter menu item appears
 * only when the category supports sort and filter, and it shows FilterMenuFragment through the
 * MenuFragment tagged in the activity. Refresh and retry go straight to the paging adapter.
 */
package com.dorroro.home.ui.browse

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.BrowseAdapter
import app.binding.FragmentBrowseBinding
import app.events.BaseBindingFragment
import app.ui.clicks.MenuFragment
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.dorroro.home.ui.browse.viewmodel.BrowseViewModel
import com.dorroro.home.ui.home.menu.FilterMenuFragment
import com.norbelor.starone.R
import common.EntityAdapter.ItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import com.domain.persistence.entities.EntityBase
import navigation.NavigationHelper
import util.collectFlow

@AndroidEntryPoint
class BrowseFragment : HiltBrowseFragment<FragmentBrowseBinding>(),
		MenuProvider, ItemClickListener<EntityBase>,
		SwipeRefreshLayout.OnRefreshListener, FilterMenuFragment.ChangeListener {

	companion object {
		const val NO_POSITION = 0
	}
	val viewModel by viewModels<BrowseViewModel>()

	/**
	 * Stays null until initMenu runs, and is replaced with a new FilterMenuFragment on every
	 * onViewCreated.
	 */
	var menuManager: FilterMenuFragment? = null
	/**
	 * When set, entity actions are forwarded here instead of opening the filter menu.
	 */
	var listener: EntityClickListener? = null


	/**
	 * Created once per fragment instance, so it outlives each view. onDestroyView clears it from
	 * the RecyclerView so the adapter does not keep the old view hierarchy reachable.
	 */
	val pagingAdapter = BrowseAdapter(this)

	override fun getLayoutId(): Int {
		return R.layout.fragment_browse
	}

	/**
	 * Each entity type goes to its own destination, with the entity under a type-specific key plus
	 * its title. Any other EntityBase subtype leads to no navigation.
	 */
	override fun navigateToDetail(entity: EntityBase) {
		val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
		when (entity) {
			is MovieEntity -> {
				val args = bundleOf(
					"movieEntity" to entity
				).also {
					it.putString("title", entity.general.title)
				}
				NavigationHelper.navigate(navController, com.dorroro.ads.R.id.movieDetailFragment, args)
			}
			is ShowEntity -> {
				val args = bundleOf(
					"showEntity" to entity
				).also {
					it.putString("title", entity.general.title)
				}
				NavigationHelper.navigate(navController, com.dorroro.ads.R.id.showDetailFragment, args)
			}

			is EpisodeEntity -> {
				val args = bundleOf(
					"episodeEntity" to entity
				).also {
					it.putString("title", entity.general.title)
				}
				NavigationHelper.navigate(navController, com.dorroro.ads.R.id.episodeDetailFragment, args)
			}

		}
	}

	override fun onDestroyView() {
		binding.recyclerView.adapter = null

		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.recyclerView.adapter = pagingAdapter
		// Fit as many entity columns as the available width allows
		context?.let { ctx ->
			var screenWidth = view.width
			// The view width is 0 before layout, so the display width is used instead.
			if (screenWidth <= 0) screenWidth =
				ctx.resources.displayMetrics.widthPixels
			val secureDimen1 =
				ctx.resources.getDimension(com.dorroro.ads.R.dimen.entity_width)
			val secureDimen2 =
				ctx.resources.getDimension(com.dorroro.ads.R.dimen.entity_margin)
			// Float division with rounding. For example, a width of 1080 with entity_width 300 and
			// entity_margin 15 gives 1080 / 330 ≈ 3.27, so 3 columns of 1080 / 3 = 360 pixels
			// each.
			val f = screenWidth / (secureDimen1 + secureDimen2 * 2)
			if (java.lang.Float.isNaN(f)) throw IllegalArgumentException("Cannot round NaN value.")
			val spanCount = java.lang.Math.round(f)
			(binding.recyclerView.layoutManager!! as GridLayoutManager).spanCount = spanCount
			val width = screenWidth / spanCount

			pagingAdapter.initWidth(width)
		}

		binding.shimmerView.startShimmer()


		collectFlow(viewModel.events) { }


		// Collection pauses while the view lifecycle is below STARTED. collectLatest cancels a
		// pending submitData when a newer PagingData arrives.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.pagingData.collectLatest {
				pagingAdapter.submitData(it)
			}
		}


		// The shimmer hides once the refresh state is NotLoading or Error.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			pagingAdapter.loadStateFlow.collectLatest { loadStates ->
				if (loadStates.refresh !is LoadState.Loading) binding.shimmerView.hideShimmer()
			}
		}

		// The loading and empty views follow the pages' load states.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { ObserveDataChangesLambda(this@BrowseFragment)() }


		// The menu provider is bound to the view lifecycle, so its items show only while RESUMED
		// and are removed with the view.
		initMenu()
	}


	private fun initMenu() {
		(requireActivity() as MenuHost).addMenuProvider(
			this,
			viewLifecycleOwner,
			Lifecycle.State.RESUMED
		)
		menuManager = FilterMenuFragment()
		menuManager!!.changeListener = this
	}

	override fun onPrepareMenu(menu: Menu) {
	}

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		// The filter menu is inflated only for categories that support sort and filter.
		val isMenuNeeded = viewModel.categoryEntity.supportSortAndFilter()
		if (isMenuNeeded) {
			menuInflater.inflate(R.menu.browse_menu_list, menu)
			menu.findItem(R.id.menu_filter)
		}
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		// Returns true for the filter item even when no MenuFragment is tagged in the activity.
		// Returning false lets other menu providers handle the item.
		if (menuItem.itemId == R.id.menu_filter) {
			menuManager?.let { manager ->

				(requireActivity().supportFragmentManager
					.findFragmentByTag("MenuManagerFragmentTag") as? MenuFragment)
					?.showMenu(manager)
			}
			return true

		}
		return false
	}


	/**
	 * Swipe-to-refresh, and a filter or sort change (FilterMenuFragment.ChangeListener), load the list again.
	 */
	override fun onRefresh() {
		pagingAdapter.refresh()
	}

	override fun onMenuClosed(menu: Menu) {
	}


	override fun onRetry() {
		pagingAdapter.retry()
	}

	/**
	 * With no listener, the fragment opens the filter menu if the category supports it, and
	 * otherwise shows a snackbar. Nothing happens if menuManager is still null.
	 */
	override fun onEntityAction(entity: EntityBase) {
		val listener = listener
		if (listener != null)
			listener.onEntityClick(entity)

		else {
			val favMenuFragment = menuManager
			if (favMenuFragment != null) {
				// The also block opens the menu before isMenuNeeded is assigned, so the snackbar
				// check below only covers the unsupported case.
				val isMenuNeeded = viewModel.categoryEntity.supportSortAndFilter().also {
					if (it)
						(requireActivity().supportFragmentManager
							.findFragmentByTag("MenuManagerFragmentTag") as? MenuFragment)
							?.showMenu(favMenuFragment)
				}


				if (!isMenuNeeded) {
					showSnackBarInfo(resources.getString(R.string.filter_not_supported))
				}

			}
		}
	}

	interface EntityClickListener {
		fun onEntityClick(entity: EntityBase)
	}


}
