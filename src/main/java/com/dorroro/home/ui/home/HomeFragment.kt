/*
 * Hosts the home screen: a RecyclerView of panels fed by HomeViewModel, a search action in the
 * toolbar menu, a bottom app bar and, in landscape, a side menu driven by the back key. Views are
 * wired in onViewCreated, where LiveData from the view model and from WorkManager is routed to
 * small observer classes that update this fragment's binding. PanelAdapter calls back into
 * onItemBound so the view model loads each panel's content, and into onItemSelected to navigate.
 * onCreateMenu must run before onPrepareMenu, because it assigns searchView.
 */
package com.dorroro.home.ui.home

import android.animation.ObjectAnimator
import android.app.SearchManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorroro.home.ui.home.HiltHomeFragment as BaseFragment
import com.domain.usecases.ProviderEntry
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import com.dorroro.home.ui.home.viewmodel.HomeViewModel
import com.google.android.material.bottomappbar.BottomAppBar
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HomeBaseBinding
import model.CategorySelectedEvent
import model.ImageItem
import model.StatsEvent
import extensions.observe
import app.util2.IntentHelper
import javax.inject.Inject
import logging.Logger
import nav.safeNavigate as navigateSafely
import app.ui.adapter.PanelAdapter

@AndroidEntryPoint
class HomeFragment : BaseFragment<HomeBaseBinding>(),
    PanelAdapter.PanelListener, MenuProvider {

    companion object {
        const val pageIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation while
     * the fragment lives.
     */
    private val viewModel: HomeViewModel by viewModels()

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned only in onCreateMenu; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchView: SearchView
    private lateinit var panelAdapter: PanelAdapter

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Empties the menu before inflating, so it holds only the home_menu_list items.
        menu.clear()
        menuInflater.inflate(R.menu.home_menu_list, menu)

        val menuItem = menu.findItem(R.id.home_search)
        searchView = menuItem.actionView as SearchView

        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.apply {
            // Takes the search configuration from the hosting activity's searchable metadata.
            setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            setIconifiedByDefault(true)
            setOnSuggestionListener(SuggestionClickListener(this@HomeFragment))
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only enabled in landscape: back first reveals the side menu, then focuses the home item, then exits.
        val onBackPressedCallback = object :
            OnBackPressedCallback(
                resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
            ) {
            override fun handleOnBackPressed() {
                // If the layout has no homeTitleMenu, the enabled callback still consumes back and
                // nothing happens.
                binding.homeTitleMenu?.let { categoryView ->
                    if (categoryView.x < 0) {
                        // Stops the list from taking focus so the key focus stays in the revealed
                        // menu.
                        binding.homeRecyclerView.descendantFocusability =
                            ViewGroup.FOCUS_BLOCK_DESCENDANTS
                        categoryView.isVisible = true
                        binding.searchMenu?.requestFocus()

                        // Animates translationX to 0 over 300 ms, sliding the menu back into view.
                        val animation = ObjectAnimator.ofFloat(categoryView, "translationX", 0f)
                        animation.duration = 300
                        animation.start()
                    } else if (binding.homeMenuItem?.isFocused == false) {
                        binding.homeMenuItem?.requestFocus()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        }
        // Tied to the fragment's lifecycle, so the dispatcher drops the callback when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down; a new adapter is made in the next
        // onViewCreated.
        binding.homeRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Requests a banner ad on every resume, before the base class resumes.
        adManager.loadAds(AdRequest(AdFormat.BANNER))
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is the PanelListener, receiving onItemBound and onItemSelected from the
        // adapter.
        panelAdapter = PanelAdapter(this)
        binding.homeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.homeRecyclerView.adapter = panelAdapter

        val bottomAppBar = binding.bottomAppBar
        // Null-safe because only some layouts include a bottom app bar; when it exists, the FAB
        // moves to the end and the bar's menu is replaced.
        bottomAppBar?.setFabAlignmentModeAndReplaceMenu(
            BottomAppBar.FAB_ALIGNMENT_MODE_END,
            R.menu.home_buttombar_menu
        )

        binding.categoriesMenu?.setOnClickListener(CategoryNavClickListener(this, 0))
        binding.myList?.setOnClickListener {
            findNavController().navigateSafely(
                com.dorroro.ads.R.id.mylistFragment,
            )
        }
        binding.settingMenu?.setOnClickListener {
            findNavController().navigateSafely(
                com.dorroro.ads.R.id.settingsFragment,
            )
        }
        binding.searchMenu?.setOnClickListener(app.ui.clicks.ActionClickListener(this, 7))
        binding.homeMenuItem?.setOnClickListener {
            findNavController().navigateSafely(
                com.dorroro.ads.R.id.categoriesFragment,
            )
        }
        binding.fab.setOnClickListener(CategoryNavClickListener(this, 1))
        // With this callback, navigation_myList and navigation_setting taps navigate; other items
        // are not handled.
        bottomAppBar?.setOnMenuItemClickListener(MultiCallback(this, 0))

        // A count of remaining tasks drives the loading indicator, and errors from moviesUseCase
        // are only logged.
        observe(viewModel.showsUseCase, LoadingStateObserver(this))
        observe(viewModel.moviesUseCase, ErrorLogObserver)

        // Defaults to true when the preference was never set, so update checks are observed unless
        // the user turned them off.
        if (sharedPreferences.getBoolean("pref_auto_check_update", true)) {
            if (!IntentHelper.isNewUpdateRequested) {
                val workManager = WorkManager.getInstance(requireContext())
                val updateWorker: LiveData<List<WorkInfo>> =
                    workManager.getWorkInfosForUniqueWorkLiveData("check_new_version_woker")
                observe(updateWorker, WorkInfoObserver(this))
            }
        }

        // Both observers update the panel list, from expanded ids and from the home data.
        observe(viewModel.expandedIds, HomeListObserver(this))
        observe(viewModel.homeData, PanelListUpdater(this))
    }

    override fun onPrepareMenu(menu: Menu) {
        // Detaches the suggestion listener that onCreateMenu attached.
        searchView.setOnSuggestionListener(null)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // add_list is consumed with no action; false lets other menu handlers process the
            // item.
            R.id.add_list -> true
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Logs the kind of the bound entry, then asks the view model to load content for every entry,
     * matched by the when or not.
     */
    override fun onItemBound(item: ProviderEntry) {
        when (item) {
            is CategorySelectedEvent -> {
                val category = item
                Logger.debug(category.category.name)
            }
            is StatsEvent -> {
                Logger.debug("StatsData")
            }
            is ImageItem -> {
                Logger.debug("TraktPromotionData")
            }
        }
        viewModel.loadCategory(item, false)
    }

    override fun onItemSelected(item: ProviderEntry) {
        when (item) {
            is CategorySelectedEvent -> {
                val data = item
                val focusedCategory = data.category
                // Passes the category and its name as arguments under the keys "categoryEntity"
                // and "title".
                findNavController().navigateSafely(
                    com.dorroro.ads.R.id.browseFragment, bundleOf(
                        "categoryEntity" to focusedCategory,
                        "title" to focusedCategory.name
                    )
                )
            }
            is StatsEvent -> {}
            is ImageItem -> {
                findNavController().navigateSafely(com.dorroro.ads.R.id.traktLoginFragment)
            }
            else -> TODO("Not yet implemented")
        }
    }
}
