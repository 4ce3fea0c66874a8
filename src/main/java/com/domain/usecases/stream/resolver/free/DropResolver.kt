/*
 * Gives HostedResolver the name Drop, a base address read from NativeLib by that name on every
 * access, and embed addresses shaped like domain/e/key, with cookies off.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

/** Resolver "Drop": the shared embed-page body of HostedResolver. */
class DropResolver(private val nativeLib: NativeLib) : HostedResolver() {
    override val name: String = "Drop"
    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override fun buildUrl(domain: String, key: String): String = "$domain/e/$key"
    override fun usesCookies(): Boolean = false
}
