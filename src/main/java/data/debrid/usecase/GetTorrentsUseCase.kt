/*
 * Fetches one page of torrents filtered by "active" from RealDebridApi with a blocking call,
 * emitting the body list as Success or a Failure when the response is unsuccessful.
 */
package data.debrid.usecase

import androidx.paging.PagingConfig
import com.core.domain.base.BaseInteractor
import com.domain.network.api.realdebrid.RealDebridApi
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Failure
import resource.Success

class GetTorrentsUseCase(
    val api: RealDebridApi,
    val pagingSource: PagingConfig
) : BaseInteractor<Any?, GetTorrentsUseCase.Params>() {

    override suspend fun FlowCollector<Resource<Any?>>.execute(params: Params) {
        val emitter = this
        val pageSize = pagingSource.pageSize
        // The offset argument is page * pageSize, so page 0 starts at 0 and page 2 with pageSize
        // 25 starts at 50.
        val response = api.torrents(
            pageSize,
            params.page,
            params.page * pageSize,
            "active"
        ).execute()
        // A successful response with a null body emits nothing, leaving collectors without a value
        // for this call.
        if (response.isSuccessful) {
            (response.body() as List<*>?)?.let {
                emitter.emit(Success(it))
            }
        } else {
            emitter.emit(Failure(Throwable("can't get torrents list")))
        }
    }

    /** The paging configuration, under the name the paging source reads. */
    val config: PagingConfig get() = pagingSource

    data class Params(
        val type: TORRENT_STATUS? = null,
        val page: Int
    ) : com.core.domain.base.Params
}
