package com.domain.api.provider

import android.os.Bundle

/**
 * One ContentProvider.call on an extension app ([method] with [args]); invoke returns its answer.
 * The client is released afterwards.
 */
class ProviderCall(
    private val provider: ProviderClient,
    private val method: String,
    private val arg: String? = null,
    private val args: Bundle? = null,
) {
    operator fun invoke(): Bundle? = try {
        provider.client.call(method, arg, args)
    } finally {
        provider.client.close()
    }
}
