/*
 * Resolves a provider link whose address pattern, read from the native library, captures a domain
 * and a file key. resolve matches the entity's original address and passes both groups to getUrl.
 * getUrl posts the domain to the page's source endpoint and sends every candidate that
 * StreamCandidateFinder finds in the reply into the channel.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.resolver.StreamCandidateFinder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import app.util2.OriginUtils

class FembedResolver(private val nativeLib: NativeLib) : BaseResolve() {
    private val providerName = "Fembed"
    override val name: String
        get() = providerName
    override val url: String
        get() = nativeLib.getProviderUrl(providerName)

    /**
     * Nothing is sent when the address does not match or either captured group is empty; for
     * example, a match with an empty key returns at once.
     */
    override suspend fun resolve(entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        val match = Regex(url).find(entity.originalUrl)
        if (match != null) {
            val domain = match.groupValues[1]
            val key = match.groupValues[2]
            if (domain.isEmpty() || key.isEmpty()) return
            getUrl(domain, key, entity, channel)
        }
    }

    private suspend fun getUrl(domain: String, key: String, entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        // The endpoint uses the original page's origin, not the captured domain. The domain goes
        // only into the form body and the referer passed to the finder.
        val url = "${OriginUtils.getOrigin(entity.originalUrl)}/api/source/$key"
        val headers = hashMapOf(
            "X-Requested-With" to "XMLHttpRequest",
            "origin" to OriginUtils.getOrigin(entity.originalUrl),
            "referer" to entity.originalUrl,
            "user-agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        )
        val streamHeaders = hashMapOf(
            "accept" to "*/*",
            "origin" to OriginUtils.getOrigin(entity.originalUrl),
            "referer" to entity.originalUrl,
            "user-agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        )
        val body = "r=&d=$domain"
        // Escaped "\/" sequences in the reply become plain "/" before candidates are searched.
        val postData = httpHelper.postReturnString(url, body, headers)?.replace("\\/", "/")
        // A failure while parsing or sending is printed and swallowed, so streams already sent
        // stay delivered and the call ends normally.
        try {
            if (postData.isNullOrEmpty()) return else {
                StreamCandidateFinder.findCandidate(postData, providerName, entity,
                    headersSafe = streamHeaders, referer = domain).forEach {
                    channel.send(it)
                }
            }
        }catch (ignored: Exception){
            ignored.printStackTrace()
        }
    }
}
