/*
 * Routes one stream to the resolvers that can turn its original URL into a playable one, and sends
 * the results into a shared producer channel. CDN streams are sent straight through, and the
 * premium resolvers are tried next. A URL list on StreamSourceResolver then keeps each original
 * URL from reaching the free resolvers twice. Each matching resolver runs as its own IO coroutine
 * in the producer scope, so invoke only starts the work and returns.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import logging.Logger

class ResolveStreamCoroutine(
    private val streamEntity: StreamEntity,
    private val resolver: StreamSourceResolver
) {
    suspend operator fun invoke(producer: ProducerScope<StreamEntity>){
        var found = false

        // CDN URLs need no resolving, so the entity is changed in place to use its own URL as the
        // resolved one and is sent once.
        if(streamEntity.isCDN) {
            streamEntity.resolvedUrl = streamEntity.originalUrl;
            producer.send(streamEntity);
            return
        }

        // Premium streams go to every primary resolver, others only to those whose pattern matches
        for (baseResolve in listOf(resolver.resolvers.premiumRouter, resolver.resolvers.premiumVariantResolver, resolver.resolvers.premiumDoodResolver)) {
            val url = baseResolve.url
            if(url.isNullOrEmpty()){
                continue
            }
            // The resolver's url field is used as a regex pattern, and a premiumType above zero
            // skips the match: premiumType 1 starts each of the three premium resolvers whose
            // pattern is non-empty.
            if(streamEntity.premiumType>0 || Regex(  url).containsMatchIn(streamEntity.originalUrl ?: "")) {
                producer.launch(Dispatchers.IO) {
                    Logger.debug("begin resolve ${baseResolve.name} ${streamEntity.originalUrl} ${resolver.items.size}")
                    baseResolve.loadSource(streamEntity, producer)
                    Logger.debug("end resolve ${baseResolve.name}")
                }
            }
        }

        // The premium pass above runs before this duplicate check, so a repeated original URL
        // still reaches the premium resolvers but stops here.
        if(streamEntity.originalUrl.isNullOrEmpty()
            || resolver.items.contains(streamEntity.originalUrl))
        {
            return
        }

        // The URL is recorded before any launch, so a later call with the same URL returns at the
        // check above.
        resolver.items.add(streamEntity.originalUrl)

        for (baseResolve in
        listOf(resolver.resolvers.freeRouter, resolver.resolvers.embedResolver, resolver.resolvers.doodPlayResolver, resolver.resolvers.epPlayvidResolver, resolver.resolvers.playerResolver,
            resolver.resolvers.mixdropResolver, resolver.resolvers.fileLionResolver, resolver.resolvers.ownerResolver, resolver.resolvers.vidhideResolver, resolver.resolvers.filemoonResolver, resolver.resolvers.streamHideResolver, resolver.resolvers.streamtapeResolver,
            resolver.resolvers.voeResolver, resolver.resolvers.upstreamResolver, resolver.resolvers.uqloadResolver, resolver.resolvers.wishResolver, resolver.resolvers.yourUploadResolver, resolver.resolvers.fileResolver, resolver.resolvers.fileLionAltResolver,
            resolver.resolvers.upstreamAltResolver, resolver.resolvers.videoBinResolver, resolver.resolvers.mp4UploadResolver, resolver.resolvers.dropResolver, resolver.resolvers.gofileResolver))
        {
            val url = baseResolve.url
            if(url.isNullOrEmpty()){
                continue
            }

            if(Regex(  url).containsMatchIn(streamEntity.originalUrl ?: ""))
            {
                // found counts only free-resolver matches, so premium launches do not prevent the
                // not-found log.
                found = true
                producer.launch(Dispatchers.IO) {
                    Logger.debug("begin resolve ${baseResolve.name} ${streamEntity.originalUrl} ${resolver.items.size}")
                    baseResolve.loadSource(streamEntity, producer)
                    Logger.debug("end resolve ${baseResolve.name}")
                }
            }

        }
        if(!found){
            Logger.debug("Notfound for resolve ${streamEntity.resolverName}  ${streamEntity.originalUrl}")
        }

    }
}
