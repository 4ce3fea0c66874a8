/*
 * Saves an edited provider through the repository's database and, only when at least one row
 * changed, posts the reloaded table to providers.
 */
package com.dorroro.extension.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.domain.persistence.entities.ProviderEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

fun ExtensionViewModel.updateProvider(providerEntity: ProviderEntity) = viewModelScope.launch(Dispatchers.IO) {
	val ok = providerRepository.database.providerDao().update(providerEntity) > 0
	if (ok) {
		providers.postValue(mvDatabase.providerDao().getAll())
	}
}
