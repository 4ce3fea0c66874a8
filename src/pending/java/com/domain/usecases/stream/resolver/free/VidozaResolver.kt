package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class VidozaResolver(
    val nativeLib: NativeLib
) : HostedResolver() {
    override val name: String = "Vidoza"
    override val resolveProviderUrl: String
        get() = nativeLib.getProviderUrl(name)
    override val baseUrl: String get() = "https://vidoza.org"
    override fun buildEmbedUrl(domain: String, key: String): String = "$domain/embed-$key.html"
    override val enabled: Boolean = true

}
