/*
 * Asks the api to unrestrict one link, using its password and remote value, in a single blocking
 * call, and emits exactly one Resource. A successful reply with a body becomes a Success. Any
 * other reply becomes a Failure, and the error body picks its message.
 */
package com.domain.usecases.premium.realdebrid

import com.core.domain.base.BaseInteractor
import com.domain.network.api.realdebrid.model.UnRestrictObject
import resource.Failure
import resource.Resource
import resource.Success
import com.domain.network.api.realdebrid.RealDebridApi
import kotlinx.coroutines.flow.FlowCollector

class UnRestrictLink(private val api: RealDebridApi) : BaseInteractor<UnRestrictObject?, UnRestrictLink.Params>() {
    override suspend fun FlowCollector<Resource<UnRestrictObject?>>.execute(params: Params) {
        val flow = this
        val reponse = api.unrestrictLink(
            params!!.originalLink,
            params.password,
            params.remote
        ).execute()
        if (reponse.isSuccessful && reponse.body() != null) {
            flow.emit(Success(reponse.body()))
            return
        }
        // The error text must contain hoster_not_free to get the subscription message. A missing
        // error body gives null, and null == true is false, so it falls to the generic message.
        if (reponse.errorBody()?.string()?.contains("hoster_not_free") == true) {
            flow.emit(Failure(Throwable("Your subscription is expired.")))
            return
        } else {
            flow.emit(Failure(Throwable("Can't resolve this link")))
            return
        }
    }
    data class Params(
        val originalLink: String,
        val password: String = "",
        val remote: String = "",
    ) : com.core.domain.base.Params
}
