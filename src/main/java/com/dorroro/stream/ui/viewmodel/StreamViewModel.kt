/*
 * Starts the stream search for the entity read from the SavedStateHandle and exposes the results
 * as LiveData. With both a provider and an entity, ProviderManager.requestLoad runs the load and
 * reports each stream URI through a ContentObserver, which prepends it to streamList. With only an
 * entity, a flow chain over StreamSourceResolver searches instead, and
 * RequestScrapperDataCollector and RequestScrapperDataFailureHandler write back into streamList,
 * loadTimeMillis and loadingCount. With no entity an error is posted. Every path then asks
 * AdManager to load an interstitial ad.
 */
package com.dorroro.stream.ui.viewmodel

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.channelFlow
import com.domain.api.ProviderManager
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.EntityFlowBlock
import com.domain.usecases.FilteredStreamFlow
import com.domain.usecases.LoadStreamEndLambda
import com.domain.usecases.LoadStreamErrorLambda
import com.domain.usecases.LoadStreamInvoke4Lambda
import com.domain.usecases.LoadStreamProducerBlock
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings as PremiumBaseResolver
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver as PremiumSourceResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.catch
import app.events.SingleLiveEvent
import base.BaseViewModel
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.flow.launchIn
import kotlin.random.Random

class StreamViewModel(
    mvDatabase: MVDatabase,
    providerManager: ProviderManager,
    streamSourceResolver: StreamSourceResolver,
    val premiumResolver: RealDebridResolver,
    val premiumSourceResolver: PremiumSourceResolver,
    streamBaseResolver: PremiumBaseResolver,
    adManager: AdManager,
    savedStateHandle: SavedStateHandle,
    context: Context
) : BaseViewModel() {

    /**
     * Holds the newest stream first. It is null until the first stream arrives; after that,
     * writers prepend to the current list.
     */
    val streamList = MutableLiveData<List<StreamEntity>?>()
    /**
     * Written by ResolveStreamCollector and ResolveStreamResultCollector.
     */
    val resolvedStream = SingleLiveEvent<StreamEntity>()
    /**
     * Milliseconds since the local search began, rewritten on every found stream and again when
     * the chain ends; only the entity-only path sets it.
     */
    val loadTimeMillis = MutableLiveData<Long?>()
    val entityState = MutableLiveData<EntityBase?>()

    // The stream screen reads these under other names: the found streams, the search time, the
    // stream picked to play and the two debrid resolvers that unrestrict a tapped stream.
    val streams: MutableLiveData<List<StreamEntity>?> get() = streamList
    val elapsedTime: MutableLiveData<Long?> get() = loadTimeMillis
    val streamToPlay: SingleLiveEvent<StreamEntity> get() = resolvedStream
    val realDebridResolver: RealDebridResolver get() = premiumResolver
    val premiumizeResolver: PremiumSourceResolver get() = premiumSourceResolver

    init {
        // The Handler makes onChange run on the main looper, so streamList.value can be set
        // directly; each reported uri becomes a new StreamEntity.
        val coroutineReceiver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // The entity is built from the uri string alone, so it gets a random id; a null
                // uri becomes the text "null".
                val tmp = StreamEntity(uri.toString()).apply { id = Random.nextLong() }
                // Prepends to the current list, so [A, B] becomes [tmp, A, B] and a null list
                // becomes [tmp].
                streamList.value = streamList.value?.let { listOf(tmp) + it }?.toList() ?: mutableListOf(*listOf(tmp).toTypedArray())
            }
        }
        // Which of these two values are present picks the load path below.
        val provider = savedStateHandle.get<ProviderEntity?>("provider")
        val entity = savedStateHandle.get<EntityBase?>("entity")
        if (provider != null && entity != null) {
            // ProviderManager runs this load in viewModelScope and reports streams through
            // coroutineReceiver; this path leaves loadingCount and loadTimeMillis untouched.
            providerManager.requestLoad(context, viewModelScope, coroutineReceiver, provider, entity)
            entityState.value = entity
        } else if (entity != null) {
            val requestStartTime = System.currentTimeMillis()
            // Counted back down by RequestScrapperDataFailureHandler when the chain completes; a
            // null count stays null.
            loadingCount.value = loadingCount.value?.plus(1)
            // Empties the resolver's items before the new search starts.
            streamSourceResolver.items.clear()
            // Streams of all sources are collected with the resolver's concurrency and prepended to the list
            val producerFlow = channelFlow<StreamEntity> { with(LoadStreamProducerBlock(streamSourceResolver, entity)) { invoke() } }
            // initialState is the flatMapMerge concurrency for both fan-out stages, so it bounds
            // how many inner flows each stage collects at once.
            val concurrency = streamSourceResolver.initialState
            // Each produced stream is expanded by EntityFlowBlock into a flow, and the outputs of
            // those flows are merged.
            val entityFlow = producerFlow.flatMapMerge(concurrency) { EntityFlowBlock(streamSourceResolver)(it) }
            // FilteredStreamFlow wraps the merged flow before the second fan-out through
            // LoadStreamInvoke4Lambda.
            val resolvedFlow = FilteredStreamFlow(entityFlow).flatMapMerge(
                concurrency,
                { LoadStreamInvoke4Lambda(streamSourceResolver)(it) }
            )
            // onCompletion sits before catch, so LoadStreamEndLambda sees the upstream failure
            // cause. The following catch then handles that exception, so it does not reach
            // launchIn.
            val endFlow = resolvedFlow.onCompletion { LoadStreamEndLambda()(this, it) }
            val errorFlow = endFlow.catch { LoadStreamErrorLambda()(this, it) }
            // startTime is captured once, so every time recorded here is measured from the start
            // of the search.
            val eachFlow = errorFlow.onEach(
                { value -> RequestScrapperDataCollector(this@StreamViewModel, requestStartTime)(value) },
            )
            (
                eachFlow.onCompletion { cause -> val collector = this
                    // Runs once when the chain ends normally or through cancellation of
                    // viewModelScope. Upstream failures arrive here as a normal end because catch
                    // already handled them.
                    RequestScrapperDataFailureHandler(this@StreamViewModel, requestStartTime)(collector, cause)
                }
            ).launchIn(viewModelScope)

            entityState.value = entity
        } else {
            // With no entity there is nothing to search, so observers get an error instead of
            // results.
            errorLiveData.value = Throwable("something was wrong")
        }
        // Runs after every branch above, including the error branch.
        adManager.loadAds(AdRequest(adFormat = AdFormat.INTERSTITIAL))
    }
}
