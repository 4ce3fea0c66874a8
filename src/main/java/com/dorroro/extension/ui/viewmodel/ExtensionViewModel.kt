/*
 * Exposes installed content providers that answer the stream provider intent as a StateFlow of
 * ProviderEntity lists. A callbackFlow fills a map keyed by ComponentName and registers a
 * ProviderChangeReceiver, which edits that same map on package broadcasts and sends its values
 * again. ProviderMappingFlow turns each sent list into entities. The providers LiveData is filled
 * separately by the classify and update coroutines.
 */
package com.dorroro.extension.ui.viewmodel

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.api.ProviderManager
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.ProviderEntity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

class ExtensionViewModel(
	val context: Context,
	val providerRepository: ProviderManager,
	val mvDatabase: MVDatabase
) : BaseViewModel() {
	/**
	 * Set only through postValue from IO coroutines, because setValue must run on the main thread.
	 */
	val providers = MutableLiveData<List<ProviderEntity>>()

	companion object {
		@JvmStatic
		fun getEnabledProviders(context: Context, packageName: String?): ArrayList<ProviderInfo> {
			val baseIntent = Intent("com.domain.api.provider.StreamProvider")
			packageName?.let { baseIntent.setPackage(it) }
			val intent = context.packageManager.queryIntentContentProviders(
				baseIntent,
				PackageManager.GET_META_DATA
			).filterNotNull().map { it.providerInfo }
				.filter { it.enabled }
			return ArrayList(intent)
		}
	}

	/**
	 * Collection starts with the first subscriber. The receiver stays registered for 5000 ms after
	 * the last subscriber leaves, and the value is null until the first list is mapped.
	 */
	val providerStateFlow =
		ProviderMappingFlow(getInstalledProviders(context, this), this).stateIn(
			viewModelScope,
			SharingStarted.WhileSubscribed(5000),
			null
		)

	@SuppressLint("InlinedApi", "UnspecifiedRegisterReceiverFlag")
	private fun getInstalledProviders(context: Context, viewModel: ExtensionViewModel) =
		callbackFlow<List<ProviderInfo>> {
			val allProviders = HashMap<ComponentName, ProviderInfo>()
			// The receiver shares allProviders with this block and sends through this producer
			// after each change it makes.
			val receiver = ProviderChangeReceiver(viewModel, allProviders, this)
			val filter = IntentFilter()
			filter.addDataScheme("package")
			filter.addAction(Intent.ACTION_PACKAGE_ADDED)
			filter.addAction(Intent.ACTION_PACKAGE_CHANGED)
			filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
			context.registerReceiver(receiver, filter)
			val allEnabledProviders = getEnabledProviders(context, null)
			for (provider in allEnabledProviders) {
				allProviders[ComponentName(provider.packageName, provider.name)] = provider
			}
			send(allProviders.values.toList())
			// Runs when collection is cancelled, for example once the stateIn timeout expires, so
			// the receiver is unregistered.
			awaitClose {
				context.unregisterReceiver(receiver)
			}
		}

	private class ProviderMappingFlow(
		private val source: Flow<List<ProviderInfo>>,
		private val model: ExtensionViewModel
	) : Flow<List<ProviderEntity>> {
		override suspend fun collect(collector: FlowCollector<List<ProviderEntity>>) {
			source.collect(ProviderMappingCollector(collector, model))
		}

		private class ProviderMappingCollector(
			private val collector: FlowCollector<List<ProviderEntity>>,
			private val model: ExtensionViewModel
		) : FlowCollector<List<ProviderInfo>> {
			override suspend fun emit(value: List<ProviderInfo>) {
				val packageManager = model.context.packageManager
				// Each ProviderInfo becomes one ProviderEntity, built with the package manager
				// fetched again for every emitted list.
				collector.emit(value.map { provider -> ProviderEntity(packageManager, provider) })
			}
		}
	}
}
