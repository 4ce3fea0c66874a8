package com.dorroro.home.ui.home.menu

/**
 * Written from its caller (MenuClickListener 5): takes the year chosen in the year picker (null
 * for "Any") into the filter and reports the change.
 */
class YearSelectedCallback(private val fragment: FilterMenuFragment) : (Int?) -> Unit {
    override fun invoke(year: Int?) {
        fragment.filter.year = year
        fragment.showValues()
        fragment.changeListener?.onRefresh()
    }
}
