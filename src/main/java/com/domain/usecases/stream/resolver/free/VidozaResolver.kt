/*
 * Configures Vidoza for HostedResolver: the pattern comes from nativeLib, vidoza.org is the
 * fallback domain, and pages are built as domain/embed-key.html.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class VidozaResolver(
    val nativeLib: NativeLib
) : HostedResolver() {
    override val name: String = "Vidoza"
    override val url: String
        get() = nativeLib.getProviderUrl(name)
    override val defaultUrl: String get() = "https://vidoza.org"
    override fun buildUrl(domain: String, key: String): String = "$domain/embed-$key.html"
    override val isSticky: Boolean = true

}
