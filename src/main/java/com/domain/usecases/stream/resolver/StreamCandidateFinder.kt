/*
 * Scans page text for HLS and MP4 links and pairs each link with a quality label found in the same
 * text. It returns one resolved StreamEntity copy per distinct link, in the order the links first
 * appear; find and findCandidate only forward to findStreams.
 */
package com.domain.usecases.stream.resolver

import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity

/**
 * Finds playable media addresses (HLS playlists, MP4 files) in the text of an embed page and
 * turns each into a resolved copy of the stream it was found for.
 */
object StreamCandidateFinder {
    /**
     * Matches an http(s) or protocol-relative address ending in .m3u8 or .mp4, with an optional
     * query. The lazy body stops at the first such extension, and whitespace, quotes, angle
     * brackets and backslashes end a match.
     */
    private val MEDIA = Regex("(https?:)?//[^\\s\"'<>\\\\]+?\\.(?:m3u8|mp4)(?:\\?[^\\s\"'<>\\\\]*)?", RegexOption.IGNORE_CASE)
    private val LABEL = Regex("label\\s*[:=]\\s*['\"]([^'\"]+)['\"]")

    fun findStreams(
        text: String,
        name: String,
        entity: StreamEntity,
        headers: Map<String, String>?,
        domain: String?,
    ): List<StreamEntity> {
        // Labels pair with links by position: the third match takes the third label, and matches
        // beyond the label count take the first label. With no labels at all, quality keeps the
        // cloned value.
        val labels = LABEL.findAll(text).map { it.groupValues[1] }.toList()
        val found = LinkedHashMap<String, String?>()
        // JSON-escaped slashes, as in https:\/\/x\/a.m3u8, are unescaped first so the pattern can
        // match them.
        MEDIA.findAll(text.replace("\\/", "/")).forEachIndexed { i, m ->
            val url = if (m.value.startsWith("//")) "https:${m.value}" else m.value
            // A repeated link keeps its first label, but i still counts repeats, so a duplicate
            // shifts the labels paired with later links.
            if (url !in found) found[url] = labels.getOrNull(i) ?: labels.firstOrNull()
        }
        return found.map { (url, label) ->
            StreamEntity(entity.originalUrl).clone(entity).apply {
                premiumType = PremiumType.Free.ordinal
                resolvedUrl = url
                resolverName = name
                if (label != null) quality = Quality.convert(label)
                this.headers = headers
            }
        }
    }

    fun find(text: String, name: String, entity: StreamEntity, headers: Map<String, String>?, id: String?) =
        findStreams(text, name, entity, headers, id)

    fun findCandidate(text: String, name: String, entity: StreamEntity, headersSafe: Map<String, String>?, referer: String?) =
        findStreams(text, name, entity, headersSafe, referer)
}
