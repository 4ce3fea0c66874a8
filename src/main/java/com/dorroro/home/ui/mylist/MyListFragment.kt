package com.dorroro.home.ui.mylist

import android.content.SharedPreferences
import app.binding.TabPagerBinding
import com.norbelor.starone.R

/**
 * My list: the History, Collection and Watchlist tabs over fragment_mylist. Hilt's injector sets
 * sharedPreferences on attach.
 */
class MyListFragment : HiltMyListFragment<TabPagerBinding>() {

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    override fun getLayoutId(): Int = R.layout.fragment_mylist

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
