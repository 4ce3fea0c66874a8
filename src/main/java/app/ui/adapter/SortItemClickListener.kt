/*
 * Forwards a row tap to the adapter's sort callback, reading the option at the stored position at
 * click time.
 */
package app.ui.adapter

import android.view.View

class SortItemClickListener(private val adapter: SortAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val onSortSelected = adapter.onSortSelected
        val sortData = adapter.items[position]
        onSortSelected.invoke(sortData, position)
    }

}
