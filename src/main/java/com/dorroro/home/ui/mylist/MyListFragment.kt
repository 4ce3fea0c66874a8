package com.dorroro.home.ui.mylist

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.TabPagerBinding
import app.events.MenuClickListener
import app.ui.clicks.UiClickListener
import com.domain.persistence.entities.CategoryEntity
import com.dorroro.home.ui.browse.BrowseFragment
import com.dorroro.home.ui.mylist.viewmodel.MyListViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.norbelor.starone.R

/**
 * My list: the History, Collection and Watchlist tabs over fragment_mylist, each a browse grid of
 * its local category. The left icon opens the Trakt sync screen (UiClickListener 9), the right one
 * the my-list filter menu (MenuClickListener 7); the tabs are built again whenever the view model
 * gives the categories again (a filter setting changed). Hilt's injector sets sharedPreferences on
 * attach.
 */
class MyListFragment : HiltMyListFragment<TabPagerBinding>() {

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    val viewModel: MyListViewModel by viewModels()

    private var mediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.fragment_mylist

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.leftIcon.setOnClickListener(UiClickListener(this, 9))
        binding.rightIcon.setOnClickListener(MenuClickListener(this, 7))
        viewModel.categories.observe(viewLifecycleOwner) { showTabs(it) }
    }

    private fun showTabs(categories: List<CategoryEntity>) {
        mediator?.detach()
        binding.viewPager.adapter = CategoryPages(this, categories)
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.also { it.attach() }
    }

    /** One browse grid per category; new grids (new ids) each time the categories come again. */
    private class CategoryPages(fragment: Fragment, val categories: List<CategoryEntity>) : FragmentStateAdapter(fragment) {
        private val generation = System.nanoTime()

        override fun getItemCount(): Int = categories.size

        override fun getItemId(position: Int): Long = generation + position

        override fun containsItem(itemId: Long): Boolean = itemId - generation in categories.indices

        override fun createFragment(position: Int): Fragment = BrowseFragment().apply {
            arguments = bundleOf("categoryEntity" to categories[position], "title" to categories[position].name)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
