/*
 * Diffs subtitle items by id only: equal ids mean the same row and unchanged contents, so such
 * rows are not rebound.
 */
package ui

import androidx.recyclerview.widget.DiffUtil
import com.domain.network.api.openSubtitle.models.Data

class SubtitleDiffCallback : DiffUtil.ItemCallback<Data>() {
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
        return oldItem.id == newItem.id
    }
}
