package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Each matching resolver runs as its own child coroutine of the producer and sends results into
 * it, so invoke returns without waiting for them.
 */
class ResolveStreamCoroutine(
    private val streamEntity: StreamEntity,
    private val resolver: StreamSourceResolver
) {
    suspend operator fun invoke(producer: ProducerScope<StreamEntity>){
        var found = false

        // CDN streams skip every resolver: the original URL becomes the resolved URL and the
        // entity is sent once.
        if(streamEntity.isCDN) {
            streamEntity.resolvedUrl = streamEntity.originalUrl;
            producer.send(streamEntity);
            return
        }

        // Premium streams go to every primary resolver, others only to those whose pattern matches
        for (baseResolve in listOf(resolver.resolvers.resolverA, resolver.resolvers.resolverZ, resolver.resolvers.resolverUpperA)) {
            val url = baseResolve.url
            if(url.isNullOrEmpty()){
                continue
            }
            if(streamEntity.premiumType>0 || Regex(  url).a(streamEntity.originalUrl ?: "")) {
                producer.launch(Dispatchers.b) {
                    Logger.debug("begin resolve ${baseResolve.name} ${streamEntity.originalUrl} ${resolver.items.size}")
                    baseResolve.loadSource(streamEntity, producer)
                    Logger.debug("end resolve ${baseResolve.name}")
                }
            }
        }

        // The primary resolvers above run even for an empty or repeated URL; this check gates only
        // the secondary resolvers.
        if(streamEntity.originalUrl.isNullOrEmpty()
            || resolver.items.contains(streamEntity.originalUrl))
        {
            return
        }

        // The URL is recorded before the launches below, so a later call with the same URL returns
        // at the check above.
        resolver.items.add(streamEntity.originalUrl)

        for (baseResolve in
        listOf(resolver.resolvers.resolverB, resolver.resolvers.resolverC, resolver.resolvers.resolverD, resolver.resolvers.resolverE, resolver.resolvers.resolverF,
            resolver.resolvers.resolverG, resolver.resolvers.resolverH, resolver.resolvers.resolverI, resolver.resolvers.resolverJ, resolver.resolvers.resolverK, resolver.resolvers.resolverL, resolver.resolvers.resolverM,
            resolver.resolvers.resolverN, resolver.resolvers.resolverO, resolver.resolvers.resolverP, resolver.resolvers.resolverQ, resolver.resolvers.resolverR, resolver.resolvers.resolverS, resolver.resolvers.resolverT,
            resolver.resolvers.resolverU, resolver.resolvers.resolverV, resolver.resolvers.resolverW, resolver.resolvers.resolverX, resolver.resolvers.resolverY))
        {
            val url = baseResolve.url
            if(url.isNullOrEmpty()){
                continue
            }

            if(Regex(  url).a(streamEntity.originalUrl ?: ""))
            {
                // Only secondary pattern matches set this; primary launches never do.
                found = true
                producer.launch(Dispatchers.b) {
                    Logger.debug("begin resolve ${baseResolve.name} ${streamEntity.originalUrl} ${resolver.items.size}")
                    baseResolve.loadSource(streamEntity, producer)
                    Logger.debug("end resolve ${baseResolve.name}")
                }
            }

        }
        // Nothing is sent for an unmatched URL; this only logs.
        if(!found){
            Logger.debug("Notfound for resolve ${streamEntity.resolverName}  ${streamEntity.originalUrl}")
        }

    }
}
