package com.dorroro.home.ui.home.menu

import android.os.Bundle
import android.view.View
import app.binding.FragmentMenuSortByBinding
import app.ui.adapter.SortAdapter
import app.ui.adapter.SortData
import com.norbelor.starone.R
import com.uwetrottmann.tmdb2.enumerations.SortBy
import search.Sort

/**
 * Written from its callers (the first commit's class is missing): the sort choices of the browse
 * filter menu (fragment_menu_sort_by). A choice is written to the shared [sortSettings], reported
 * to [changeListener], and closes the sub-menu.
 */
class SortByFragment : HiltSortByFragment<FragmentMenuSortByBinding>() {

    /** The browse sort, shared app-wide (set by the fragment component). */
    lateinit var sortSettings: Sort

    var changeListener: FilterMenuFragment.ChangeListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_menu_sort_by

    override fun getTitle(): String = getString(R.string.home_sort_by)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val choices = SortBy.values().map { SortData(it.name, it.toString(), it.toString() == sortSettings.sortBy) }
        binding.sortList.adapter = SortAdapter(ArrayList(choices)) { data, _ ->
            sortSettings.sortBy = data.value
            changeListener?.onRefresh()
            popMenuBackStack()
        }
    }
}
