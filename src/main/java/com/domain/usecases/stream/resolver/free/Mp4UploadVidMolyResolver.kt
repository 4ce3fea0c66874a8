/*
 * Serves two hosted providers from one class, chosen by kind (0 or any other value), which differ
 * only in name, address pattern and embed path.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class Mp4UploadVidMolyResolver(private val nativeLib: NativeLib, private val kind: Int) : HostedResolver() {
    override val isSticky: Boolean = true

    override val name: String
        get() = when(kind) {
            0 -> "Mp4Upload"
            else -> "VidMoly"
        }

    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override fun buildUrl(domain: String, key: String): String {
        // Kind 0 gives d/embed-abc.html for domain d and key abc. Any other kind appends the key
        // directly, giving d/abc.
        return when(kind) {
            0 -> "$domain/embed-$key.html"
            else -> "$domain/$key"
        }
    }
}
