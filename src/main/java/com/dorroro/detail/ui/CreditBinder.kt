/*
 * Binds a loaded credit into the credit detail screen and then starts loading the credited person.
 * Each emitted result goes to a LoadPersonCollector built on the fragment's view model, and
 * collection runs in that view model's scope.
 */
package com.dorroro.detail.ui

import com.domain.usecases.LoadPerson
import com.dorroro.detail.ui.viewmodel.LoadPersonCollector
import com.uwetrottmann.tmdb2.entities.Credit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

class CreditBinder(private val fragment: CreditDetailFragment) : Function1<Credit, Unit> {
    override fun invoke(credit: Credit) {
                CreditDetailFragment.requireBinding(fragment).setCredit(credit)
                // credit.person must be non-null here. A credit without a person throws after the
                // binding has already been set.
                fragment.getViewModel()
                    .personUseCase(LoadPerson.PersonParams(credit.person!!.id))
                    .onEach(
                        LoadPersonCollector(
                            fragment.getViewModel()
                        )::invoke
                    )
                    .launchIn(fragment.getViewModel().viewModelScope)

    }

}
