package com.dorroro.home.ui.home

import app.ui.adapter.PanelAdapter
import com.domain.usecases.ProviderEntry

/**
 * Written from its caller (the first commit's class is missing): hands the home panels to the
 * panel list.
 */
class PanelListUpdater(private val fragment: HomeFragment) : (List<ProviderEntry>) -> Unit {
    override fun invoke(entries: List<ProviderEntry>) {
        val adapter = fragment.binding.homeRecyclerView.adapter as? PanelAdapter ?: return
        // The list compares panels by priority only, so once the new list is in, the panels are
        // bound again: a priority may now stand for another category, whose row then loads.
        adapter.submitList(entries) { adapter.notifyItemRangeChanged(0, entries.size) }
    }
}
