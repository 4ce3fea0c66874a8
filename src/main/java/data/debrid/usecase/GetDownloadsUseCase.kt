/*
 * Fetches one page of downloads from RealDebridApi with a blocking call and emits the body list as
 * Success, or a Failure when the HTTP response is not successful.
 */
package data.debrid.usecase

import androidx.paging.PagingConfig
import com.core.domain.base.BaseInteractor
import com.domain.network.api.realdebrid.RealDebridApi
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Failure
import resource.Success

class GetDownloadsUseCase(
    val api: RealDebridApi,
    val pagingSource: PagingConfig
) : BaseInteractor<Any?, GetDownloadsUseCase.Params>() {

    override suspend fun FlowCollector<Resource<Any?>>.execute(params: Params) {
        val emitter = this
        val pageSize = pagingSource.pageSize
        // The offset is page times page size, so pageSize 20 and pape 3 ask for items starting at
        // offset 60.
        val response = api.downloads(
            pageSize,
            params.pape,
            params.pape * pageSize
        ).execute()
        // A successful response with a null body emits nothing at all.
        if (response.isSuccessful) {
            (response.body() as List<*>?)?.let {
                emitter.emit(Success(it))
            }
        } else {
            emitter.emit(Failure(Throwable("can't get downloads list")))
        }
    }

    data class Params(
        val type: TORRENT_STATUS? = null,
        val pape: Int
    ) : com.core.domain.base.Params
}
