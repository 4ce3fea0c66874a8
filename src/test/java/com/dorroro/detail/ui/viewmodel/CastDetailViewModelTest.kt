package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.LoadCredit
import com.domain.usecases.LoadPerson
import data.tmdb.RelatedLoader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts

/**
 * A person's credit page as CreditDetailFragment chains it (the credit_id of a cast row, then the
 * person, then the titles they are known for), from TMDB (the catalogue stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class CastDetailViewModelTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun creditLeadsToThePersonAndTheirKnownForTitles() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val u = DetailUseCases(app)
        val vm = CastDetailViewModel(RelatedLoader(u.tmdb, u.profile), LoadCredit(u.tmdb), LoadPerson(u.tmdb, u.profile))

        // CreditDetailFragment.onViewCreated, then CreditBinder and PersonBinder on each result.
        vm.loadCredit(LoadCredit.Params("movie-900001-950001-0")).onEach(LoadCreditDetailCollector(vm)::invoke).launchIn(vm.viewModelScope)
        u.await { vm.credit.value != null }
        vm.personUseCase(LoadPerson.PersonParams(vm.credit.value!!.person!!.id!!)).onEach(LoadPersonCollector(vm)::invoke).launchIn(vm.viewModelScope)
        u.await { vm.person.value != null }
        val person = vm.person.value!!
        vm.personCredits(RelatedLoader.RelatedParams(person.id!!, EntityType.PERSON)).onEach(LoadKnownForMediaCollector(vm)::invoke).launchIn(vm.viewModelScope)
        u.await { vm.castItems.value != null }

        assertEquals("Elin Marsh", vm.credit.value!!.media!!.character)
        assertEquals(950001, person.id)
        val knownFor = vm.castItems.value!!.map { it.entityBase }
        assertEquals(true, knownFor.any { it is MovieEntity && it.general.title == "Harbor Lights" })
        assertEquals(0, vm.loading.value)
        u.db.close()
    }
}
