/*
 * Leanback diff callback for the movie row in search; two entities count as the same item, with
 * the same contents, whenever their ids() results are equal.
 */
package com.dorroro.home.ui.homeTv

import androidx.leanback.widget.DiffCallback
import com.domain.persistence.entities.EntityBase

// Diff calculation class for movies
class MovieItemDiff : DiffCallback<EntityBase>() {
        override fun areItemsTheSame(
            oldItem: EntityBase,
            newItem: EntityBase
        ): Boolean {
            return ids(oldItem) == ids(newItem)
        }

        override fun areContentsTheSame(
            oldItem: EntityBase,
            newItem: EntityBase
        ): Boolean {
            return ids(oldItem) == ids(newItem)
        }
    }
