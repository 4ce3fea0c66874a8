/*
 * Subclasses decide how to read an entity's local timestamp and its Trakt sync flag. execute emits
 * ERROR when there is no timestamp. Otherwise it emits LOCAL and queues a Trakt job keyed by that
 * timestamp and the class name. Only if the entity is synced does it then emit TRAKT and delete
 * that job.
 */
package com.domain.usecases.base

import com.core.domain.base.BaseInteractor
import com.core.domain.base.Params as InteractorParams
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import resource.Resource
import resource.Success
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseUserInteractor(
        val jobAction : JobEntity.JobAction,
        val mvDatabase : MVDatabase) : BaseInteractor<StatusUpdate, InteractorParams>() {

    abstract fun getLocalTimestamp(entity : EntityBase) : Long?

    abstract fun isSyncedWithTrakt(entity : EntityBase) : Boolean?

    override suspend fun FlowCollector<Resource<StatusUpdate>>.execute(params : InteractorParams) {
        // The cast throws ClassCastException unless callers pass this class's nested Params.
        params as Params
        // A null timestamp becomes -1, so null and every negative value end the flow after a
        // single ERROR update, while zero continues.
        val localTimestamp = getLocalTimestamp(params.baseEntity) ?: -1
        if(localTimestamp <= -1) {
            emit(Success(StatusUpdate(jobAction, DataSource.ERROR, params.baseEntity)))
            return
        }

        emit(Success(StatusUpdate(jobAction, DataSource.LOCAL, params.baseEntity)))

        val className = params.baseEntity.javaClass.simpleName

        // Queue a pending Trakt job; it is removed again once the entity is synced.
        val syncJob = JobEntity(jobAction, JobEntity.JobSource.TRAKT, System.currentTimeMillis(), localTimestamp, className)
        mvDatabase.jobDao().insert(syncJob)

        // A null or false flag stops here after the LOCAL update, leaving the queued job in place.
        if(isSyncedWithTrakt(params.baseEntity) != true) {
            return
        }

        emit(Success(StatusUpdate(jobAction, DataSource.TRAKT, params.baseEntity)))

        // Built from the same action, source, timestamp and class name as the queued job, but
        // without a creation time.
        val completeJob = JobEntity(jobAction, JobEntity.JobSource.TRAKT, entityId = localTimestamp, entityType = className)
        mvDatabase.jobDao().delete(completeJob)
    }

    data class Params(
            val baseEntity: EntityBase
    ) : InteractorParams
}
