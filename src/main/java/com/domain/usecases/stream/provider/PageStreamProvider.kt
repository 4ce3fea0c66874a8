package com.domain.usecases.stream.provider

import com.core.network.HttpClient
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.Utils.RegexUtils
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient

/**
 * The one body of the providers whose own scraping code is not in the tree: the page
 * `NativeLib.getProviderUrl(name)` + the item's TMDB id (for an episode
 * `<show id>&season=<s>&episode=<e>`, as SStreamProvider asks) is read, and every link found in
 * it is sent: media files as CDN streams, other pages (embeds) for the resolvers to match.
 * With no address set for the provider it sends nothing.
 */
abstract class PageStreamProvider(
    okHttpClient: OkHttpClient,
    private val nativeLib: NativeLib,
) : BaseScaper() {

    init {
        httpHelper = HttpClient(okHttpClient)
    }

    override suspend fun resolveMovie(entity: MovieEntity, sendChannel: SendChannel<StreamEntity>) {
        val id = entity.ids.tmdbid ?: return
        load("$id", entity.general.title ?: "", sendChannel)
    }

    override suspend fun resolveEpisode(entity: EpisodeEntity, sendChannel: SendChannel<StreamEntity>) {
        val id = entity.tmdbShowID ?: return
        load("$id&season=${entity.season}&episode=${entity.number}", entity.general.title ?: "", sendChannel)
    }

    private suspend fun load(query: String, title: String, sendChannel: SendChannel<StreamEntity>) {
        val base = nativeLib.getProviderUrl(name)
        if (base.isEmpty()) return
        val page = base + query
        val html = httpHelper.getHtml(page) ?: return
        val links = RegexUtils.findAllGroups(html, "(?:src|href|data-video|file)\\s*[=:]\\s*['\"](https?://[^'\"]+)['\"]", true)
        for (link in links.distinct()) {
            val media = Regex("\\.(?:m3u8|mp4)(?:\\?|$)", RegexOption.IGNORE_CASE).containsMatchIn(link)
            sendChannel.send(StreamEntity(link).apply {
                quality = Quality.convert(link)
                fileName = title
                premiumType = PremiumType.Free.ordinal
                providerName = name
                if (media) {
                    cdn = true
                    resolverName = name
                    headers = mapOf("Referer" to page)
                }
            })
        }
    }
}
