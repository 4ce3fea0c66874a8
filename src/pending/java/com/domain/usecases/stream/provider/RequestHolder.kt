/*
 * Checks a requested encoding against a supported set and builds a t_2 from the held objects, and
 * lets several finishing callers record results into shared maps. Each result call decrements one
 * shared counter under that counter's monitor. The call that brings the counter to zero or below
 * runs the stored Runnable.
 */
package com.domain.usecases.stream.provider

import c7.Encoding
import c7.e_2
import com.adcolony.sdk.m_2
import f7.s_2
import f7.t_2
import f7.u_2
import h9.h_2

class RequestHolder(
    val resultLock: Any?,
    val cachedHttpResult: Any?,
    val httpResponse: Any?
) {
    fun createStream(
        GithubPager: String?,
        encoding: Encoding?,
        overrideEncodingString: e_2?
    ): t_2<Any> {
        // Here resultLock is read as a Set. An encoding outside it, including null unless the set
        // holds null, throws with the whole set in the message.
        if (!(resultLock as Set<*>).contains(encoding)) {
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, resultLock
                )
            )
        }
        return t_2<Any>(
            cachedHttpResult as s_2?,
            GithubPager,
            encoding,
            overrideEncodingString,
            httpResponse as u_2?
        )
    }

    fun onFinished(result: String?) {
        (httpResponse as m_2).a = result
        val counter = resultLock as h_2
        synchronized(counter) {
            --counter.a
            // Example: with a at 2, the first call leaves 1 and returns; the second reaches 0 and
            // runs b while still holding the counter's lock.
            if (counter.a > 0) return
            val r = counter.b
            if (r != null) {
                (r as Runnable).run()
            }
        }
    }

    fun storeResult(cacheString: String?, formatDownloadedString: String?, reuseData: Any?) {
        ((httpResponse as m_2).c as MutableMap<String?, String?>).put(
            cacheString,
            formatDownloadedString
        )
        val cache = cachedHttpResult as j2.s_2?
        if (cache != null) {
            (cache.a as MutableMap<String?, Any?>).put(cacheString, reuseData)
        }
        val counter = resultLock as h_2
        synchronized(counter) {
            --counter.a
            if (counter.a > 0) return
            val r = counter.b
            if (r != null) {
                (r as Runnable).run()
            }
        }
    }
}
