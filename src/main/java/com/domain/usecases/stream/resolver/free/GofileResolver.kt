/*
 * Gives HostedResolver the name Gofile, a base address read from NativeLib by that name on every
 * access, and addresses shaped like domain/d/key, with cookies off.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

/** Resolver "Gofile": the shared embed-page body of HostedResolver. */
class GofileResolver(private val nativeLib: NativeLib) : HostedResolver() {
    override val name: String = "Gofile"
    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override fun buildUrl(domain: String, key: String): String = "$domain/d/$key"
    override fun usesCookies(): Boolean = false
}
