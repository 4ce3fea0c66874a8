package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.usecases.LoadCredit
import com.domain.usecases.LoadPerson as PersonUseCase
import com.uwetrottmann.tmdb2.entities.Credit
import com.uwetrottmann.tmdb2.entities.Person
import app.ui.model.RecommendationData
import data.tmdb.RelatedLoader as TmdbRepository

/**
 * Exposes cast items, the person and the credit as separate observable values, so each can be
 * watched on its own.
 */
class CastDetailViewModel(
        private val tmdbRepository: TmdbRepository,
        private val creditsUseCase: LoadCredit,
        val personUseCase: PersonUseCase): BaseViewModel(){
    val castItems = MutableLiveData<List<RecommendationData>>()

    val person = MutableLiveData<Person>()

    val credit = MutableLiveData<Credit>()

    // The names CreditDetailFragment and the person binder call: the credit lookup, and the
    // person's known-for list (the TMDB related loader, asked for a PERSON).
    val loadCredit: LoadCredit get() = creditsUseCase
    val personCredits: TmdbRepository get() = tmdbRepository


}
