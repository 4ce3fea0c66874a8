package com.dorroro.stream.ui.viewmodel

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.r
import androidx.room.u_2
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
import com.domain.usecases.stream.resolver.premium.PremiumBaseResolver
import com.domain.usecases.stream.resolver.premium.PremiumSourceResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import kotlinx.coroutines.flow.m0_2
import kotlinx.coroutines.flow.q_2
import kotlinx.coroutines.flow.t_2
import app.events.SingleLiveEvent
import t4.BaseViewModel
import w4.EntityBase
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

    val streamList = MutableLiveData<List<StreamEntity>?>()
    val resolvedStream = SingleLiveEvent<StreamEntity>()
    val loadTimeMillis = MutableLiveData<Long?>()
    val entityState = MutableLiveData<EntityBase?>()

    init {
        // Each change notification prepends a placeholder stream built from the changed uri (a
        // null uri yields the text "null") with a random id rather than one derived from the uri.
        val coroutineReceiver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                val tmp = StreamEntity(uri.toString()).apply { id = Random.nextLong() }
                // Newest entry goes first; while the list is still null, this entry starts a new
                // one.
                streamList.value = streamList.value?.let { listOf(tmp) + it }?.toList() ?: u_2.t0(listOf(tmp).toTypedArray())
            }
        }
        val provider = savedStateHandle.get<ProviderEntity?>("provider")
        val entity = savedStateHandle.get<EntityBase?>("entity")
        // Provider plus entity hands loading to the provider manager, entity alone runs the
        // resolver pipeline, and no entity only sets an error.
        if (provider != null && entity != null) {
            providerManager.requestLoad(context, viewModelScope, coroutineReceiver, provider, entity)
            entityState.value = entity
        } else if (entity != null) {
            // Shared by the collector and the completion handler, so loadTimeMillis is measured
            // from here, e.g. a stream arriving 1,200 ms later records 1200.
            val requestStartTime = System.currentTimeMillis()
            // A null count stays null here; the handler passed to the final q_2 call decrements it
            // again.
            loadingCount.value = loadingCount.value?.plus(1)
            streamSourceResolver.items.clear()
            // Streams of all sources are collected with the resolver's concurrency and prepended to the list
            val producerFlow = r.G(LoadStreamProducerBlock(streamSourceResolver, entity, null))
            // The same concurrency limits both flattening stages below.
            val concurrency = streamSourceResolver.initialState
            val entityFlow = r.i0(producerFlow, concurrency, EntityFlowBlock(streamSourceResolver, null))
            val resolvedFlow = r.i0(
                FilteredStreamFlow(entityFlow),
                concurrency,
                LoadStreamInvoke4Lambda(streamSourceResolver, null)
            )
            val endFlow = q_2(resolvedFlow, LoadStreamEndLambda(null))
            val errorFlow = t_2(endFlow, LoadStreamErrorLambda(null))
            val eachFlow = m0_2(
                { value -> RequestScrapperDataCollector(this@StreamViewModel, requestStartTime)(value) },
                errorFlow
            )
            r.h1(
                q_2(eachFlow) { collector, cause ->
                    RequestScrapperDataFailureHandler(this@StreamViewModel, requestStartTime)(collector, cause)
                },
                viewModelScope
            )

            entityState.value = entity
        } else {
            errorState.value = Throwable("something was wrong")
        }
        // Interstitial ads are requested in every branch, including the error branch.
        adManager.loadAds(AdRequest(format = AdFormat.INTERSTITIAL))
    }
}
