/*
 * Dispatches taps on stream menu items by their icon. The link icon opens the stream fragment for
 * the item's entity. The play icon starts a quick-play pipeline that runs the view model's two
 * scrapers, expands each result into providers and then streams with bounded concurrency, and
 * hands each emitted stream to QuickPlayStreamHandler inside viewModelScope.
 */
package com.dorroro.detail.ui.menu

import ui.detail.adapter.MenuAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapMerge
import com.domain.usecases.FilteredStreamFlow
import com.domain.usecases.StartScrapersCoroutine
import com.domain.usecases.EntityFlowBlock
import com.domain.usecases.LoadStreamInvoke4Lambda
import com.domain.usecases.LoadStreamEndLambda
import com.domain.usecases.LoadStreamErrorHandler
import com.dorroro.ads.R
import com.dorroro.detail.ui.viewmodel.QuickPlayStreamHandler
import com.dorroro.detail.ui.viewmodel.QuickPlayErrorHandler
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.catch
import app.ui.model.MenuItemData
import nav.safeNavigate

class StreamClickHandler(
    private val fragment: MenuDetailFragment
) : MenuAdapter.MenuListener {
    override fun onMenuItemClick(item: MenuItemData) {
        // Items whose icon matches neither drawable are ignored.
        when (item.icon) {
            R.drawable.ic_link_black_24dp -> {
                val entityId = item.entity
                if (entityId != null) {
                    fragment.findNavController().safeNavigate(
                        R.id.streamFragment, bundleOf(
                            "entity" to entityId, "title" to entityId.general?.title
                        )
                    )
                }
                // The menu is dismissed even when the entity is null and no navigation happened.
                fragment.dismissMenu()
            }
            com.norbelor.starone.R.drawable.ic_play_triangle -> {
                val model = fragment.viewModel
                System.currentTimeMillis()
                val scrapeCount = model.scrapeCount
                val current = scrapeCount.value
                // A null count stays null instead of starting at 1; a count of 2 becomes 3.
                scrapeCount.value = (if (current != null) current + 1 else null)
                val entity = model.entity
                if (entity != null) {
                    val scrapers = listOf(model.primaryScraper, model.secondaryScraper)
                    val resolver = model.streamSourceResolver
                    // initialState caps both flatMapMerge stages, so each stage collects at most
                    // that many inner flows at once.
                    val concurrency = resolver.initialState
                    // Run all scrapers, then resolve their providers and streams
                    val sourceFlow = channelFlow<com.domain.persistence.entities.StreamEntity> { StartScrapersCoroutine(resolver, scrapers, entity)(this) }
                    val providerFlow = sourceFlow.flatMapMerge(concurrency) { EntityFlowBlock(resolver)(it) }
                    val streamFlow = FilteredStreamFlow(providerFlow).flatMapMerge(concurrency) { LoadStreamInvoke4Lambda(resolver)(it) }
                    // The end lambda runs on both normal completion and upstream failure, before
                    // catch passes the exception to LoadStreamErrorHandler so it does not reach
                    // launchIn.
                    val guardedFlow = streamFlow.onCompletion { LoadStreamEndLambda()(this, it) }
                    val completedFlow = guardedFlow.catch { LoadStreamErrorHandler()(this as kotlinx.coroutines.flow.FlowCollector<Any?>, it) }
                    val handledFlow = completedFlow.onEach(QuickPlayStreamHandler(entity, model))
                    // QuickPlayStreamHandler sits below catch, so its exceptions skip
                    // LoadStreamErrorHandler. They reach QuickPlayErrorHandler, which also runs on
                    // cancellation. The returned Job is not kept, so only viewModelScope can
                    // cancel the pipeline.
                    handledFlow.onCompletion { e -> e?.let { QuickPlayErrorHandler()(this, it) } }.launchIn(model.viewModelScope)
                }
            }
        }
    }
}
