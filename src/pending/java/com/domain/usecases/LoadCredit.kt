package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.dravonex.tmdb2.entities.Credit
import com.dravonex.tmdb2.services.CreditsService
import j5.TmdbClientProvider
import kotlinx.coroutines.flow.FlowCollector
import o4.Failure
import o4.Resource
import o4.Success

/**
 * Fetches a single TMDB credit by id and emits either Success or Failure.
 */
class LoadCredit(
    private val tmdbClient: TmdbClientProvider
) : BaseInteractor<Credit, LoadCredit.Params>() {


    override suspend fun FlowCollector<Resource<Credit>>.execute(params: Params) {

        // A new CreditsService is created from the client on every call.
        val creditService = tmdbClient.get().create(CreditsService::class.java)
        // execute() blocks the calling coroutine. Exceptions from the request propagate without
        // any emission.
        val response = creditService.credit(params.credit_id).execute()
        response?.isSuccessful
        // Retrofit's body() is null for non-2xx responses. HTTP errors and empty bodies therefore
        // both become the same Failure, and the status code is lost.
        val credit = response?.body()
        if (credit == null) emit(
            Failure(
                Throwable("Credit not found")
            )
        )
        else emit(
            Success(
                credit
            )
        )


    }

    data class Params(val credit_id: String) : com.core.domain.base.Params
}
