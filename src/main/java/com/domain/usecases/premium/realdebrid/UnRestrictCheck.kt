/*
 * Checks each link in the list through the api, one blocking call at a time, and emits every
 * successful reply that has a body as a Success, in list order. It throws only when no link got
 * such a reply, so one good link is enough to finish normally.
 */
package com.domain.usecases.premium.realdebrid

import android.content.res.Resources
import com.core.domain.base.BaseInteractor
import resource.Resource
import resource.Success
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import kotlinx.coroutines.flow.FlowCollector

class UnRestrictCheck(private val api: RealDebridApi) : BaseInteractor<UnRestrictCheckObject?, UnRestrictCheck.Params>() {

    override suspend fun FlowCollector<Resource<UnRestrictCheckObject?>>.execute(params: Params) {
        val flow = this
        // Counts the good replies; for example, three links with one good reply leave it at 1, so
        // nothing is thrown.
        var downccess = 0

        params!!.originalLink.forEach {
            val reponse = api.unrestrictCheck(it, params.password).execute()
            if (reponse.isSuccessful && reponse.body() != null) {
                downccess++
                flow.emit(Success(reponse.body()))
            }
        }
        // Fail only when none of the links could be checked
        if (downccess == 0)
            throw Resources.NotFoundException("No link available")
    }

    data class Params(
        val originalLink: List<String>,
        val password: String = "",
    ) : com.core.domain.base.Params
}
