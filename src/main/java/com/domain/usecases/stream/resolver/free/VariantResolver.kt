package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class VariantResolver(private val nativeLib: NativeLib, private val variant: Int) : HostedResolver() {
    private val requiresCookies = variant != 2

    override val name: String
        get() = when (variant) {
            0 -> "EPlayvid"
            1 -> "StreamHide"
            else -> "VideoBin"
        }
    override val url: String
        get() = when (variant) {
            0 -> nativeLib.getProviderUrl(name)
            1 -> nativeLib.getProviderUrl(name)
            else -> nativeLib.getProviderUrl(name)
        }

    override fun usesCookies() = requiresCookies

    override fun buildUrl(domain: String, key: String): String {
        return when (variant) {
            0 -> "$domain/watch/$key"
            1 -> "$domain/e/$key"
            else -> "$domain/embed-$key.html"
        }
    }
}
