/*
 * Reconciles the stored provider table with a freshly discovered provider list, matching rows by
 * authority, on the IO dispatcher, then posts the reloaded table to providers.
 */
package com.dorroro.extension.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.ProviderType
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

fun ExtensionViewModel.classifyProvider(allProvider: List<ProviderEntity>) = viewModelScope.launch(Dispatchers.IO) {
	val streamProvidersInDb = mvDatabase.providerDao().getAll()
	// Delete invalid external providers
	streamProvidersInDb.forEach { streamProvider ->
		if (allProvider.filter { it.authority == streamProvider.authority }.isEmpty()) {
			if (streamProvider.type != ProviderType.Internal) {
				mvDatabase.providerDao().deleteByAuthority(streamProvider.authority)
			}
		}
	}
	// Insert new providers
	allProvider.forEach { provider ->
		if (streamProvidersInDb.filter { it.authority == provider.authority }.isEmpty()) {
			mvDatabase.providerDao().insert(provider)
		}
	}
	// Reload all providers
	providers.postValue(mvDatabase.providerDao().getAll())
}
