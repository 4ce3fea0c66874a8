/*
 * Fetches one TMDB credit by its string id with a blocking Retrofit call and emits it as Success,
 * or a Failure when no body comes back.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.uwetrottmann.tmdb2.entities.Credit
import com.uwetrottmann.tmdb2.services.CreditsService
import tmdb.TmdbClientProvider
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource
import resource.Success

class LoadCredit(
    private val tmdbClient: TmdbClientProvider
) : BaseInteractor<Credit, LoadCredit.Params>() {


    override suspend fun FlowCollector<Resource<Credit>>.execute(params: Params) {

        val creditService = tmdbClient.retrofit().create(CreditsService::class.java)
        val response = creditService.credit(params.credit_id).execute()
        response?.isSuccessful
        val credit = response?.body()
        // A null body covers both an unsuccessful response and an empty one, so both cases emit
        // the same "Credit not found" Failure; an exception from execute() is not caught.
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
