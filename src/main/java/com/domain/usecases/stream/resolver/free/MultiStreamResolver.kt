/*
 * Sets up a HostedResolver for one of two providers, chosen by type. It supplies the provider
 * name, a provider URL that NativeLib looks up by that name, a domain/key URL builder, and cookie
 * use.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class MultiStreamResolver(
    private val nativeLib: NativeLib,
    private val type: Int
) : HostedResolver() {
    private val enabled = true

    /**
     * Type 0 selects StreamZ and any other value selects UpStream, so type also decides which
     * provider URL is looked up.
     */
    override val name get() = when (type) {
        0 -> "StreamZ"
        else -> "UpStream"
    }

    override val url get() = when (type) {
        0 -> nativeLib.getProviderUrl(name)
        else -> nativeLib.getProviderUrl(name)
    }

    override fun buildUrl(domain: String, key: String) = when (type) {
        0 -> "$domain/$key"
        else -> "$domain/$key"
    }

    override fun usesCookies() = enabled
}
