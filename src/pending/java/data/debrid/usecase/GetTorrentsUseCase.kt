package data.debrid.usecase

import androidx.paging.y1_2
import com.core.domain.base.BaseInteractor
import com.domain.network.api.realdebrid.RealDebridApi
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Success

class GetTorrentsUseCase(
    val api: RealDebridApi,
    val pagingSource: y1_2
) : BaseInteractor<GetTorrentsUseCase.Params>() {

    /**
     * Same flow as the downloads use case, restricted by the fixed "active" argument. A null body
     * on success emits nothing.
     */
    override suspend fun execute(emitter: FlowCollector<Any?>, params: Params) {
        val pageSize = pagingSource.a
        // The third argument is page × pageSize, e.g. page 3 with pageSize 25 gives 75.
        val response = api.torrents(
            pageSize,
            params.page,
            params.page * pageSize,
            "active"
        ).execute()
        if (response.isSuccessful) {
            (response.body() as List<*>?)?.let {
                emitter.emit(Success(it))
            }
        } else {
            emitter.emit(Failure(Throwable("can't get torrents list")))
        }
    }

    data class Params(
        val type: TORRENT_STATUS? = null,
        val page: Int
    ) : com.core.domain.base.Params
}
