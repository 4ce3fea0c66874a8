package com.dorroro.home.ui.home

import app.ui.adapter.PanelAdapter
import com.domain.usecases.ProviderEntry

/**
 * Written from its caller (the first commit's class is missing): hands the home panels to the
 * panel list.
 */
class PanelListUpdater(private val fragment: HomeFragment) : (List<ProviderEntry>) -> Unit {
    override fun invoke(entries: List<ProviderEntry>) {
        (fragment.binding.homeRecyclerView.adapter as? PanelAdapter)?.submitList(entries)
    }
}
