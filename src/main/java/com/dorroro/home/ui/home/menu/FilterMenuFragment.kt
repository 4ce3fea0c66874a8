package com.dorroro.home.ui.home.menu

import android.os.Bundle
import android.view.View
import app.binding.FilterBaseBinding
import app.events.MenuClickListener
import app.ui.click.ViewClickListener
import app.ui.clicks.UiClickListener
import com.norbelor.starone.R
import search.Filter

/**
 * Written from its callers (the first commit's class is missing): the browse filter menu shown in
 * the side menu (fragment_menu_filter). The sort row opens [sortOptions] (UiClickListener 8), the
 * year row a year picker (MenuClickListener 5), the vote row a vote picker (ViewClickListener 7);
 * every change is written to the shared [filter] and reported to [changeListener].
 */
class FilterMenuFragment : HiltFilterMenuFragment<FilterBaseBinding>() {

    /** The browse filter, shared app-wide (set by the fragment component). */
    lateinit var filter: Filter

    var changeListener: ChangeListener? = null

    /** The sort choices, opened from the sort row. */
    val sortOptions = SortByFragment()

    override fun getLayoutId(): Int = R.layout.fragment_menu_filter

    override fun getTitle(): String = getString(R.string.home_filter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showValues()
        binding.switchIncludeAdult.isChecked = filter.includeAdult
        binding.switchIncludeAdult.setOnCheckedChangeListener { _, checked ->
            filter.includeAdult = checked
            changeListener?.onRefresh()
        }
        binding.sortLayout.setOnClickListener(UiClickListener(this, 8))
        binding.layoutSelectYear.setOnClickListener(MenuClickListener(this, 5))
        binding.layoutVoteAverage.setOnClickListener(ViewClickListener(this, 7))
    }

    /** Shows the chosen year and vote average ("Any" when none). */
    fun showValues() {
        binding.textYearValue.text = filter.year?.toString() ?: "Any"
        binding.textVoteAvergareValue.text = filter.voteAverage?.let { "\u2265 ${it.toInt()}" } ?: "Any"
    }

    /** Told when the filter or the sort changed, to load the list again. */
    interface ChangeListener {
        fun onRefresh()
    }

    /** Forwards a change made in a sub-menu (the sort choices) to the filter menu's listener. */
    class FilterChangeForwarder(private val fragment: FilterMenuFragment) : ChangeListener {
        override fun onRefresh() {
            fragment.changeListener?.onRefresh()
        }
    }

    /** Takes the vote average chosen in the vote picker (null for "Any"). */
    class VotesSelectedHandler(private val fragment: FilterMenuFragment) : (Int?) -> Unit {
        override fun invoke(votes: Int?) {
            fragment.filter.voteAverage = votes?.toFloat()
            fragment.showValues()
            fragment.changeListener?.onRefresh()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
