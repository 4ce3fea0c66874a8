/*
 * Gives HostedResolver the name Uqload, a base address from NativeLib on every access, and embed
 * pages shaped like domain/embed-key.html, so key abc gives domain/embed-abc.html.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

/** Resolver "Uqload": the shared embed-page body of HostedResolver. */
class UqloadResolver(private val nativeLib: NativeLib) : HostedResolver() {
    override val name: String = "Uqload"
    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override fun buildUrl(domain: String, key: String): String = "$domain/embed-$key.html"
    override fun usesCookies(): Boolean = false
}
