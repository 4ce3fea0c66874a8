/*
 * Handles a magnet request by service type through RealDebridApi. For Real_Debrid it first calls
 * instantAvailability, then addMagnet with "rd", and then throws PendingFeatureError whatever the
 * responses were. Premiumize and All_Debrid throw straight away, and any other type returns
 * without emitting.
 */
package data.debrid.usecase

import com.core.domain.base.BaseInteractor
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.AddMagnetResponse
import com.domain.persistence.entities.PremiumType
import errors.PendingFeatureError
import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.EntityBase
import resource.Resource

class AddMagnetUseCase(
    val api: RealDebridApi
) : BaseInteractor<Any?, AddMagnetUseCase.Params>() {

    override suspend fun FlowCollector<Resource<Any?>>.execute(
        params: Params
    ) {
        when (params.serviceType) {
            PremiumType.Real_Debrid -> {
                val magnetId = params.magnetId
                // Both calls run synchronously through execute(), so this coroutine blocks its
                // thread until each response arrives.
                api.instantAvailability(magnetId).execute().isSuccessful
                val response = api.addMagnet(magnetId, "rd").execute()
                if (response.isSuccessful) {
                    val body = response.body() as AddMagnetResponse?
                }

                // Reached whether the add call succeeded or not, so this branch never emits a
                // Resource to the collector.
                throw PendingFeatureError(0)
            }
            PremiumType.Premiumize -> throw PendingFeatureError(0)
            PremiumType.All_Debrid -> throw PendingFeatureError(0)
            else -> {
                return
            }
        }
    }

    /**
     * Params compares by value over all three fields, so two requests with equal fields are equal
     * keys.
     */
    class Params(
        val magnetId: String,
        val base: EntityBase?,
        val serviceType: PremiumType
    ) : com.core.domain.base.Params {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (magnetId != other.magnetId) return false
            if (base != other.base) return false
            return serviceType == other.serviceType
        }

        override fun hashCode(): Int {
            // A 31-multiplier hash over the same fields equals uses; a null base contributes 0,
            // giving 31 * magnetId.hashCode() + 0 before serviceType is mixed in.
            var result = magnetId.hashCode()
            result = 31 * result + (base?.hashCode() ?: 0)
            result = 31 * result + serviceType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(magnetId=$magnetId, base=$base, serviceType=$serviceType)"
        }
    }
}
