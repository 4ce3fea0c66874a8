/*
 * Sets up a HostedResolver for the StreamHub provider, with its URL looked up by name in
 * NativeLib, stream URLs built as domain/key, and cookies enabled.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class StreamHubResolver(
    private val nativeLib: NativeLib
) : HostedResolver() {
    private val enabled = true

    override val name get() = "StreamHub"
    override val url get() = nativeLib.getProviderUrl(name)
    override fun buildUrl(domain: String, key: String) = "$domain/$key"
    override fun usesCookies() = enabled
}
