package com.domain.usecases.stream.provider.free

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.Utils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.net.URL

class Zee5Provider(
    sharedPreferences: SharedPreferences,
    okHttpClient: OkHttpClient,
    nativeLib: NativeLib
) : BaseScaper() {

    override val name get() = "Zee5"
    @JvmField
    val quality = "HD"

    override suspend fun resolveEpisode(episodeEntity: EpisodeEntity, flow: SendChannel<StreamEntity>) {
        if (episodeEntity == null) return

        val tvshowName = episodeEntity.tvShowTitle
        val tvshowYear = episodeEntity.tvShowReleaseYear.toString()
        val season = episodeEntity.season
        val episode = episodeEntity.number
        val tvSearchResult = searchTitle(season, episode, tvshowName, tvshowYear, flow) ?: return
        val episodeSeason = episodeEntity.season
        val episodeNumber = episodeEntity.number
        val episodeYear = episodeEntity.tvShowReleaseYear
        val episodeName = episodeEntity.general.originalTitle
        loadEpisodeStreams(tvSearchResult, episodeSeason, episodeNumber, episodeName, flow)
    }

    override suspend fun resolveMovie(movieEntity: MovieEntity, flow: SendChannel<StreamEntity>) {
        val general = movieEntity.general ?: return
        val movieName = general.title ?: return
        val movieYear = general.year.toString()
        val tvSearchResult = searchTitle(-1, -1, movieName, movieYear, flow) ?: return
        loadEpisodeStreams(tvSearchResult, -1, -1, "", flow)
    }

    suspend fun loadEpisodeStreams(
        tvSearchResult: SearchHit,
        season: Int,
        episode: Int,
        name: String?,
        flow: SendChannel<StreamEntity>
    ) {
        // A negative season or episode marks a movie
        val isMovie = season < 0 || episode < 0
        val headers = hashMapOf("Referer" to "https://zee5.com", "user-agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36")
        headers["X-Access-Token"] = tvSearchResult.slug
        val host = try {
            URL("https://zee5.com").host
        } catch (e: Exception) {
            ""
        }
        val apiUrl = "https://gwapi.$host/content/${tvSearchResult.type}/${tvSearchResult.id}?translation=en&country=IN".format()
        val response = httpHelper.get(apiUrl, headers)
        val data = JSONObject(response)

        val seasons = data.getJSONArray("seasons")
        for (i in 0 until seasons.length()) {
            val seasonTitle = seasons.getJSONObject(i).getString("title")
            if (isMovie) continue
            if (!seasonTitle.startsWith("Season $season")) continue
            val episodes = data.getJSONArray("episodes")
            for (j in 0 until episodes.length()) {
                val episodeIndex = episodes.getJSONObject(j).getInt("episode_number")
                if (episodeIndex == episode) {
                    val streams = episodes.getJSONObject(j).getJSONArray("hls")
                    for (x in 0 until streams.length()) {
                        var streamUrl = episodes.getJSONObject(j).toString()
                        if (streamUrl.contains("")) {
                            streamUrl = "https://zee5.com$streamUrl"
                        }
                        val stream = StreamEntity(streamUrl)
                        if (Regex("(?:m3u8|hls)").containsMatchIn(streamUrl)) {
                            stream.cdn = true
                            stream.resolverName = "CDN"
                        }
                        stream.quality = Quality.convert(this.quality)
                        stream.fileName = name ?: ""
                        stream.premiumType = 0
                        stream.providerName = "Zee5"
                        flow.send(stream)
                    }
                }
            }
        }
    }

    suspend fun searchTitle(
        season: Int,
        episode: Int,
        name: String,
        year: String,
        flow: SendChannel<StreamEntity>
    ): SearchHit? {
        val isMovie = season < 0 || episode < 0
        httpHelper.prepare("https://zee5.com", "https://zee5.com")
        val postData =
            "{\"query\":\"\\n  query (\$searchQueryInput: SearchQueryInput!) {\\n    searchResults(searchQueryInput: \$searchQueryInput) {\\n      __typename\\n      totalPages\\n      currentPageIndex\\n      totalResultsCount\\n      currentResultsCount\\n      limit\\n      isFilterEnabled\\n      version\\n      filters {\\n        title\\n        queryParam\\n        isActive\\n        optionType\\n        options {\\n          name\\n          value\\n          count\\n          applied\\n        }\\n      }\\n      queryId\\n      results {\\n        title\\n        slug\\n        duration\\n        contentOwner\\n        businessType\\n        onAir\\n        assetType\\n        originalTitle\\n        assetSubType\\n        isIndiaImageEnabled\\n        releaseDate\\n        contentType\\n        distinctSeqId\\n        broadcastState\\n        primaryGenre\\n        languages\\n        audioLanguages\\n        id\\n        billingType\\n        tier\\n        listImage\\n        coverImage\\n        imageUrl\\n        searchRelevanceInfo {\\n          searchCorrelationId\\n          searchResultPosition\\n        }\\n        subtitleLanguages\\n        image {\\n          listClean\\n          square\\n          appCover\\n          tvCover\\n          cover\\n          list\\n          portraitClean\\n          portrait\\n        }\\n        tags\\n        genre {\\n          id\\n          value\\n        }\\n        actors\\n        tvShow {\\n          id\\n          title\\n          originalTitle\\n          assetSubType\\n        }\\n        contentPartner {\\n          id\\n          name\\n          image {\\n            rectangleDarkLogo\\n            rectangleWhiteLogo\\n            circleDarkLogo\\n            circleWhiteLogo\\n          }\\n          deeplinkUrl\\n        }\\n        overlayImageRectangleWhite {\\n          list\\n          cover\\n          listClean\\n          sticker\\n          svodCover\\n          appCover\\n          channelSquare\\n          channelList\\n          square\\n          portrait\\n          logo\\n          verticalBanner\\n          mobileBanner\\n          desktopBanner\\n          banner4k\\n        }\\n      }\\n    }\\n  }\\n\",\"variables\":{\"searchQueryInput\":{\"query\":\"%s\",\"limit\":24,\"page\":0,\"country\":\"IN\",\"filters\":{},\"languages\":\"en,hi,ml,te\",\"translation\":\"en\",\"state\":\"DELHI\",\"city\":\"DELHI CITY\"}}}"
        val token = Utils.TitleFormatter.normalize(name.lowercase(), "_")
        val headers = HashMap<String, String>()
        headers["Accept"] = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3"
        val encodedParams = Utils.TitleFormatter.encode(name).replace("%20", "").lowercase()
        headers["Referer"] = "https://zee5.com/search?q=$encodedParams"
        headers["X-Access-Token"] =
            "YOUR_ACCESS_TOKEN"
        val data = postData.format(encodedParams)
        val host = try {
            URL("https://zee5.com").host
        } catch (e: Exception) {
            ""
        }
        val apiUrl = "https://artemis.$host/artemis/graphql"
        val response = httpHelper.post(apiUrl, data, headers, true)
        val json = JSONObject(response)
        val results = json.getJSONObject("data").getJSONObject("searchResults").getJSONArray("results")
        for (i in 0 until results.length()) {
            val item = results.getJSONObject(i)
            val resultTitle = item.getString("title")
            val resultYear = item.getString("releaseDate")
            val resultType = item.getString("assetSubType")
            val resultId = item.getString("id")
            if (isMovie) {
                val resTokenTitle = Utils.TitleFormatter.normalize(resultTitle.lowercase(), "")
                val nameToken = Utils.TitleFormatter.normalize(name.lowercase(), "")
                if (resTokenTitle == nameToken) {
                    return SearchHit(resultId, token, "movies")
                }
            } else {
                val resTokenTitle = Utils.TitleFormatter.normalize(resultTitle.lowercase(), "")
                val nameToken = Utils.TitleFormatter.normalize(name.lowercase(), "")
                if (resTokenTitle == nameToken && resultType == "tvshow") {
                    return SearchHit(resultId, token, "tvshow")
                }
            }
        }
        return null
    }

}
