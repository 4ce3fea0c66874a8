package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.channels.ProducerScope

/** The channelFlow block of one stream's last step: its size probe (LoadFileSizeFlow). */
class ResolveStreamLambda(
    private val entity: StreamEntity,
    private val resolver: StreamSourceResolver,
) : suspend (ProducerScope<StreamEntity>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<StreamEntity>) {
        LoadFileSizeFlow.FileSizeProducer(entity, resolver).produce(producer)
    }
}
