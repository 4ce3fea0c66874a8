package com.dorroro.detail.ui.menu

import ui.detail.adapter.MenuAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.r
import androidx.room.u_2
import com.domain.usecases.FilteredStreamFlow
import com.domain.usecases.StartScrapersCoroutine
import com.domain.usecases.LoadStreamRunProviders2
import com.domain.usecases.LoadStreamRunProviders4
import com.domain.usecases.LoadStreamRunProviders5
import com.domain.usecases.LoadStreamErrorHandler
import com.dorroro.ads.R
import com.dorroro.detail.ui.viewmodel.QuickPlayStreamHandler
import com.dorroro.detail.ui.viewmodel.QuickPlayErrorHandler
import kotlinx.coroutines.flow.m0_2
import kotlinx.coroutines.flow.q_2
import kotlinx.coroutines.flow.t_2
import app.ui.model.MenuItemData
import nav.safeNavigate

class StreamClickHandler(
    private val fragment: MenuDetailFragment
) : MenuAdapter.MenuListener {
    override fun onMenuItemClick(item: MenuItemData) {
        // Dispatches on the item's icon; items with any other icon are ignored.
        when (item.icon) {
            R.drawable.ic_link_black_24dp -> {
                val entityId = item.entity
                if (entityId != null) {
                    fragment.findNavController().safeNavigate(
                        R.id.streamFragment, bundleOf(
                            "entity" to entityId, "title" to r.H0(entityId)
                        )
                    )
                }
                // The menu is dismissed even when the entity is null, so it closes without
                // navigating.
                fragment.dismissMenu()
            }
            com.norbelor.starone.R.drawable.ic_play_triangle -> {
                val model = fragment.viewModel
                System.currentTimeMillis()
                val scrapeCount = model.scrapeCount
                val current = scrapeCount.e()
                // Adds one to the scrape count; a null count stays null.
                scrapeCount.l(if (current != null) current + 1 else null)
                val entity = model.entity
                // Without an entity nothing is scraped, and this branch never dismisses the menu.
                if (entity != null) {
                    val scrapers = u_2.p0(model.primaryScraper, model.secondaryScraper)
                    val resolver = model.streamSourceResolver
                    val concurrency = resolver.concurrency
                    // Run all scrapers, then resolve their providers and streams
                    val sourceFlow = r.G(StartScrapersCoroutine(resolver, scrapers, entity, null))
                    val providerFlow = r.i0(sourceFlow, concurrency, LoadStreamRunProviders2(resolver, null))
                    val streamFlow = r.i0(FilteredStreamFlow(providerFlow), concurrency, LoadStreamRunProviders4(resolver, null))
                    val guardedFlow = q_2(streamFlow, LoadStreamRunProviders5(null))
                    val completedFlow = t_2(guardedFlow, LoadStreamErrorHandler(null))
                    val handledFlow = m0_2(QuickPlayStreamHandler(entity, model, null), completedFlow)
                    r.h1(q_2(handledFlow, QuickPlayErrorHandler(null)), model.viewModelScope)
                }
            }
        }
    }
}
