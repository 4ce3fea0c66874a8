package com.dorroro.home.ui.home

import app.ui.adapter.PanelAdapter
import com.domain.usecases.ProviderEntry

/**
 * Written from its caller (the first commit's class is missing): rebinds the panels whose content
 * was loaded, given by priority (the panel list compares entries by priority only, so a loaded
 * row is not rebound by the list update itself).
 */
class HomeListObserver(private val fragment: HomeFragment) : (List<Int>) -> Unit {
    override fun invoke(priorities: List<Int>) {
        val adapter = fragment.binding.homeRecyclerView.adapter as? PanelAdapter ?: return
        adapter.currentList.forEachIndexed { position, entry ->
            if ((entry as ProviderEntry).priority in priorities) adapter.notifyItemChanged(position)
        }
    }
}
