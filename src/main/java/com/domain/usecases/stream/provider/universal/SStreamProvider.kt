/*
 * Builds a request URL from a provider base URL and a TMDB show or movie ID, downloads that page
 * and collects its server entries into Player objects ranked by status. It then fetches each
 * server's page, extracts the argument of its Playerjs(...) call and parses it with Gson. The two
 * fiz overloads turn the resulting file field, a list or a string, into StreamEntity items sent on
 * the caller's channel, so one resolve call can emit many streams or none.
 */
package com.domain.usecases.stream.provider.universal

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.Utils.RegexUtils
import com.domain.usecases.stream.model.sstream.Player
import com.domain.usecases.stream.model.sstream.Playerjs
import com.domain.usecases.stream.model.sstream.ServerStatus
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient
import java.util.ArrayList
import java.util.Locale
import org.jsoup.Jsoup

class SStreamProvider(preferences: SharedPreferences, okHttpClient: OkHttpClient, val nativeLib: NativeLib) :
    BaseScaper() {
    override val name: String
        get() = "SStream"

    override suspend fun resolveEpisode(entity: EpisodeEntity, channel: SendChannel<StreamEntity>) {
        // Season and episode follow the show ID as extra query parameters: show 1399, season 2,
        // episode 5 gives base + "1399&season=2&episode=5".
        val url = nativeLib.getProviderUrl("SStream") + entity.tmdbShowID + "&season=" + entity.season + "&episode=" + entity.number
        getSource(url, channel)
    }

    override suspend fun resolveMovie(entity: MovieEntity, channel: SendChannel<StreamEntity>) {
        val url = nativeLib.getProviderUrl("SStream") + entity.ids.tmdbid
        getSource(url, channel)
    }

    /**
     * Handles the list form of the file field: each element is a Gson map, and each one with a
     * non-empty "file" value becomes an AUTO-quality stream whose Referer is the name argument
     * (the server page URL at the call site).
     */
    suspend fun fiz(name: String, serverName: String, array: ArrayList<*>?, channel: SendChannel<StreamEntity>) {
        if (array.isNullOrEmpty()) return
        for (item in array) {
            val map = item as LinkedTreeMap<*, *>
            val grah = map["file"].toString()
            val capt = map["title"].toString()
            if (grah.isNotEmpty()) {
                val mapa =
                    hashMapOf("Referer" to name, "Origin" to "https://embed.smashystream.com")
                channel.send(
                    StreamEntity(grah).apply {
                        quality = Quality.AUTO
                        resolvedUrl = grah
                        resolverName = serverName
                        providerName = this@SStreamProvider.name
                        headers = mapa
                        cdn = true
                    }
                )
            }
        }
    }

    /**
     * Handles the string form, where the text may carry labelled URLs such as
     * "[720p]https:\/\/host/a.m3u8"; each label and URL pair becomes its own stream with the label
     * converted to a Quality.
     */
    suspend fun fiz(grah: String?, name: String, channel: SendChannel<StreamEntity>, serverName: String) {
        if (grah.isNullOrEmpty()) return
        val urcur = RegexUtils.matchAllGroups(
            grah,
            "\\[(\\w{3,4})\\](http[0-9a-zA-Z\\.:\\/\\\\_]+)",
            2,
            true,
        )
        // With no labelled pairs found, the whole string is treated as one URL of undefined
        // quality.
        if (urcur.size != 2 || (urcur[0] as ArrayList<*>).isEmpty()) {
            val caixa = (grah ?: "").replace("\\", "")
            val mapa = hashMapOf("Origin" to "https://embed.smashystream.com")
            channel.send(
                StreamEntity(caixa).apply {
                    quality = Quality.UNDEFINED
                    resolvedUrl = caixa
                    providerName = this@SStreamProvider.name
                    resolverName = serverName
                    headers = mapa
                    cdn = true
                }
            )
            return
        }

        val quality = urcur[0] as ArrayList<String>
        val matches = urcur[1] as ArrayList<String>
        for (i in quality.indices) {
            // Labels and URLs are paired by index; the loop stops at the shorter list, so an
            // unpaired label is dropped.
            if (i >= matches.size) break
            val qua = quality[i]
            val url = matches[i].replace("\\", "")
            val mapa = hashMapOf("Referer" to name, "Origin" to "https://embed.smashystream.com")
            channel.send(
                StreamEntity(url).apply {
                    this.quality = Quality.convert(qua)
                    resolvedUrl = url
                    providerName = this@SStreamProvider.name
                    resolverName = serverName
                    headers = mapa
                    cdn = true
                }
            )
        }
    }

    /**
     * Shared by both resolve methods; streams are sent as they are found, so the caller receives
     * partial results even if a later server fails.
     */
    suspend fun getSource(url: String, channel: SendChannel<StreamEntity>) {
        val doc = httpHelper.getHtml(url)
        val playerList = arrayListOf<Player>()
        // An empty or missing page ends the call without sending anything.
        if (doc.isNullOrEmpty()) return

        Jsoup.parse(doc).also {

            it.getElementsByClass("server dropdown-item ").forEach {
                if (it.hasAttr("data-id")) {
                    playerList.add(
                        Player(
                            it.attr("data-id"),
                            ServerStatus.UNKNOW,
                            name = it.text()
                        ).apply {
                            // Status comes from the span markup: "text-success" gives SUCCESS,
                            // "text-warning" gives WARNING, anything else leaves UNKNOW.
                            it.getElementsByTag("span").let { element ->
                                if (element.size > 0) {
                                    val yah = element.toString().lowercase(Locale.getDefault())
                                    if (yah.contains("text-success")) {
                                        status = ServerStatus.SUCCESS
                                    } else if (yah.contains("text-warning")) {
                                        status = ServerStatus.WARNING
                                    }
                                }
                            }
                        }
                    )
                }
            }
            // Servers are sorted by ServerStatus ordinal, so the declaration order of that enum
            // decides which servers are fetched first.
            if(playerList.size > 1){
                playerList.sortWith(ServerStatusComparator())
            }
        }
        playerList.forEach { player ->
            val mapa = hashMapOf("Referer" to url)
            // Each server page is requested with the search page URL as Referer; a null response
            // skips that server.
            httpHelper.getHtmlWithHeaders(player.url, mapa)?.also { webview ->
                RegexUtils.matchGroup(1, webview, "Playerjs\\(((.|\\n)*)\\)").let {
                    try {
                        var gson = Gson()
                        val file = gson.fromJson(it, Playerjs::class.java).file
                        // Only a list or a string file value yields streams; any other type is
                        // ignored.
                        when (file){
                            is ArrayList<*> -> {
                                fiz(player.url, player.name, file, channel)
                            }
                            is String -> {
                                fiz(file.toString(), player.url, channel, player.name)
                            }
                        }
                    } catch (e: Exception) {
                        // Fall back to the first URL-like text in the player script
                        RegexUtils.matchGroup(
                            1, it,
                            "((([A-Za-z]{3,9}:(?:\\/\\/)?)(?:[-;:&=\\+\\$,\\w]+@)?[A-Za-z0-9.-]+|(?:www.|[-;:&=\\+\\$,\\w]+@)[A-Za-z0-9.-]+)((?:\\/[\\+~%\\/.\\w-_]*)?\\??(?:[-\\+=&;%@.\\w_]*)#?(?:[.\\!\\/\\\\w]*))?)",
                        ).also {
                            fiz(it, player.url, channel, player.name)
                        }
                    }
                }
            }
        }
    }

}
