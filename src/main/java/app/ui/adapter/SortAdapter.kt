/*
 * Lists sort options from a caller-supplied list, showing an indicator on each option whose
 * selected flag is set and sending row taps to onSortSelected with the option and its position.
 * The adapter keeps the very list it was given, so a caller that flips flags or edits the list
 * must notify the adapter to rebind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewSortItemBinding
import com.norbelor.starone.R

class SortAdapter(
    dataList: ArrayList<SortData>,
    sortSelectedClick: (SortData, Int) -> Unit
) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {


    val items : List<SortData> = dataList
    val onSortSelected : (SortData, Int) -> Unit = sortSelectedClick

    private val selectedPosition: Int = -1

    class SortViewHolder(val binding: ViewSortItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val binding = DataBindingUtil.inflate<ViewSortItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_sort_item,
            parent,
            false,
            null
        )
        return SortViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val data = items[position]
        holder.binding.setSortData(data)
        // INVISIBLE rather than GONE keeps the indicator's space reserved, so toggling it leaves
        // the row's layout unchanged.
        holder.binding.selectedIndicator.visibility = if (data.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isActivated = (selectedPosition == position)
        // The listener captures the bound position, which is refreshed only when the row is bound
        // again.
        holder.itemView.setOnClickListener(SortItemClickListener(this, position))

    }
}
