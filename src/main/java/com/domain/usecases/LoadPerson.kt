package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.uwetrottmann.tmdb2.entities.AppendToResponse
import com.uwetrottmann.tmdb2.entities.Person
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem
import com.uwetrottmann.tmdb2.services.PeopleService
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource
import resource.Success
import search.Profile
import tmdb.TmdbClientProvider

/**
 * Reads one person from TMDB by id, in the profile's language, with the combined credits that PersonBinder counts.
 * Written from its callers (CastDetailViewModel's personUseCase, CreditBinder), in the style of LoadCredit.
 */
class LoadPerson(
    private val tmdbClient: TmdbClientProvider,
    private val profile: Profile,
) : BaseInteractor<Person, LoadPerson.PersonParams>() {

    override suspend fun FlowCollector<Resource<Person>>.execute(params: PersonParams) {
        val response = tmdbClient.retrofit().create(PeopleService::class.java)
            .summary(params.id, profile.language, AppendToResponse(AppendToResponseItem.COMBINED_CREDITS)).execute()
        val person = response.body()
        if (person == null) emit(Failure(Throwable("Person not found")))
        else emit(Success(person))
    }

    data class PersonParams(val id: Int) : com.core.domain.base.Params
}
