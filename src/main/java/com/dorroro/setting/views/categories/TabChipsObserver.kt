/*
 * Rebuilds the tab's chip groups whenever the category list changes. Each category becomes a chip
 * in the group for its type, labeled with its name and given an icon for its source. The chip is
 * tagged with the entity and pre-checked when the view model's filtered list holds an equal entry.
 * Click and long-click listeners are then attached to every chip under the tab's root view.
 */
package com.dorroro.setting.views.categories

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Source
import com.domain.persistence.entities.CategoryEntity.Type
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import app.ui.clicks.ActionClickListener

class TabChipsObserver(private val tab: CategoriesTabFragment, private val view: View) :
    (List<CategoryEntity>) -> Unit {
    override fun invoke(categories: List<CategoryEntity>) {
        tab.run {
            // Clearing all four groups first keeps chips from piling up across updates; an empty
            // list leaves every group empty.
            binding.groupMovies.removeAllViews()
            binding.groupShows.removeAllViews()
            binding.groupList.removeAllViews()
            binding.groupEpisode.removeAllViews()
            for (category in categories) {
                // Movies is the default, so any type other than Show, MIX or Episode lands here.
                var parent: ViewGroup = binding.groupMovies
                when (category.type) {
                    Type.Show -> parent = binding.groupShows
                    Type.MIX -> parent = binding.groupList
                    Type.Episode -> parent = binding.groupEpisode
                    else -> {}
                }
                // Because attachToRoot is false, the chip takes the parent's layout params but is
                // added only after it is set up.
                val chip = layoutInflater.inflate(
                    R.layout.cat_chip_group_item_filter,
                    parent,
                    false,
                ) as Chip
                chip.text = category.name
                // Every source other than TRAKT, LOCAL included, gets the TMDB icon.
                val icon = if (category.source == Source.TRAKT) {
                    R.drawable.trakt_icon
                } else {
                    R.drawable.ic_tmdb_icon
                }
                context?.apply {
                    chip.chipIcon = getDrawable(icon)
                }
                chip.tag = category

                if (tabViewModel.filteredCategories.value != null) {
                    for (selectedCategory in tabViewModel.filteredCategories.value!!) {
                        if (selectedCategory == category) {
                            chip.isChecked = true
                            chip.isSelected = true
                        }
                    }
                }

                parent.addView(chip)
                chip.startAnimation(AnimationUtils.loadAnimation(chip.context, android.R.anim.fade_in))
                chip.requestFocus()
            }

            run {
                val chips = arrayListOf<Chip>()
                // Scans the whole root view, so chips outside the four groups also get these
                // listeners.
                CategoriesTabFragment.collectChips(this@TabChipsObserver.view, chips)
                chips.forEach { chip ->
                    chip.setOnClickListener(ActionClickListener(this, 9))
                    chip.setOnLongClickListener(ChipLongClickListener(tabFragment = this))
                }
            }
        }
    }
}
