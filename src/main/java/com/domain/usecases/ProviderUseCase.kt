package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.ProviderEntity
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Success

/**
 * The extension providers stored in the database, for the detail menu's extensions section.
 * Written from its caller (MenuDetailViewModel, which asks with the item's type name).
 */
class ProviderUseCase(private val database: MVDatabase) :
    BaseInteractor<List<ProviderEntity>, ProviderUseCase.Request>() {

    override suspend fun FlowCollector<Resource<List<ProviderEntity>>>.execute(params: Request) {
        emit(Success(database.providerDao().getAll()))
    }

    data class Request(val name: String) : com.core.domain.base.Params
}
