/*
 * Serves two hosted providers from one class, chosen by kind: 0 selects the first name and any
 * other value selects the second. The name also picks the address pattern from the native library,
 * and the overrides give the embed address and request headers.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.resolver.HostedResolver

class MixDropVsxResolver(private val nativeLib: NativeLib, private val kind: Int) : HostedResolver() {
    override val isSticky: Boolean = true

    override val name: String
        get() = when(kind) {
            0 -> "MixDrop"
            else -> "VSXStream"
        }

    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override fun buildUrl(domain: String, key: String): String {
        // Both kinds use the same path; domain d and key abc give d/e/abc.
        return when(kind) {
            0 -> "$domain/e/$key"
            else -> "$domain/e/$key"
        }
    }
    override fun buildHeaders(): HashMap<String, String> {
        // Only kind 1 adds X-Requested-With. Kind 0, or any value other than 1 such as 2, gets an
        // empty map.
        return when(kind) {
            1 -> hashMapOf("X-Requested-With" to "XMLHttpRequest")
            else -> HashMap()
        }
    }
}
