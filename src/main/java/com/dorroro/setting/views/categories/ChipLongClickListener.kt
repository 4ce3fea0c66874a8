/*
 * On a long press, opens the browse screen for the chip's category, passing the entity and its
 * name as the title.
 */
package com.dorroro.setting.views.categories

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.domain.persistence.entities.CategoryEntity
import com.dorroro.ads.R
import com.google.android.material.chip.Chip

class ChipLongClickListener(private val tabFragment: CategoriesTabFragment) :
    View.OnLongClickListener {
    /**
     * The view must be a Chip whose tag is the CategoryEntity set by TabChipsObserver; returning
     * true consumes the long press.
     */
    override fun onLongClick(v: View?): Boolean {
        (v as Chip).run {
            val category = tag as CategoryEntity
            val title = category.name
            val arguments = bundleOf(
                "categoryEntity" to category,
                "title" to title
            )
            tabFragment.findNavController().navigate(
                R.id.browseFragment,
                arguments
            )
        }
        return true
    }
}
