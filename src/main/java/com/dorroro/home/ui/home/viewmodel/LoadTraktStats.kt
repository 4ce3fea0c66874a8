/*
 * Routes one Resource into HomeViewModel: progress goes to handleErrorEvent, a Failure's exception
 * to handleError, and non-null UserStats from a Success onto the homeData entry with priority
 * -999.
 */
package com.dorroro.home.ui.home.viewmodel

import com.domain.network.api.trakt.services.model.stats.UserStats
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success
import model.StatsEvent

class LoadTraktStats(private val model : HomeViewModel) {


    fun invokeSuspend(result: Resource<*>) {

        if (result is ErrorEvent) model.handleErrorEvent(result)
        if (result is Failure) model.handleError(result.exception)
        if (result is Success<*>) {
            (result.data as UserStats?)?.also { stats ->
                // -999 is the priority of the stats entry
                val item = model.homeData.value?.first { it.priority == -999 }
                (item as StatsEvent).stats = stats
                // Makes -999 the only expanded id once the stats are stored.
                model.expandedIds.value = listOf(-999)
            }
        }

    }

}
