package com.dorroro.extension.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.domain.persistence.entities.ProviderEntity
import kotlinx.coroutines.launch

fun ExtensionViewModel.updateProvider(providerEntity: ProviderEntity) = viewModelScope.launch {
	val ok = providerRepository.database.providerDao().update(providerEntity) > 0
	if (ok) {
		providers.j(mvDatabase.providerDao().getAll())
	}
}
