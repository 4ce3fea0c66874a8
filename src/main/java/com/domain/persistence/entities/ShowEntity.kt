/*
 * Maps show data from three online catalogues into one Room-persisted, parcelable show record. The
 * companion factories take TMDB list or detail objects, Trakt shows, or a TVDB series merged over
 * an existing entity, and fill the embedded Ids, GeneralInfo, Rating and UserAction parts plus
 * release and watch fields. The write and read sides of parceling must keep the same field order,
 * with nullable numbers preceded by a presence flag. toTraktSync goes the other way and turns the
 * entity's ids and user timestamps into a Trakt sync item.
 */
package com.domain.persistence.entities

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.RequiresApi
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.uwetrottmann.thetvdb.entities.Series
import com.uwetrottmann.tmdb2.entities.BaseTvShow
import com.uwetrottmann.tmdb2.entities.Genre
import com.uwetrottmann.tmdb2.entities.TvShow
import com.uwetrottmann.trakt5.entities.Show
import com.uwetrottmann.trakt5.entities.ShowIds
import com.uwetrottmann.trakt5.entities.SyncShow

import java.text.SimpleDateFormat

import app.genres.GenreMapping

import com.domain.persistence.entities.EntityBase

import kotlin.jvm.Transient

/**
 * Room entity whose primary key is generated on insert while _id is 0, so factory-built instances
 * carry 0 until stored.
 */
@Entity
data class ShowEntity(
        @PrimaryKey(autoGenerate = true)
        var _id: Long = 0,
        @Embedded
        override val ids: Ids,
        @Embedded
        override val general: GeneralInfo,
        @Embedded
        val rating: Rating,
        @Embedded
        override var userAction: UserAction = UserAction(),

        var releaseTimeZone: String?,
        var firstRelease: Long?,
        var releaseCountry: String?,
        var network: String?,
        var releaseWeekDay: Int?,


        var lastWatchedEpisodeId: Int?,

        var lastWatchedMs: Int?,
        var unwatchedCount: Int?,

        var notify: Boolean,
        var status: String,

) : Parcelable, EntityBase {
        /**
         * Declared in the body rather than the constructor, so it is left out of the data-class
         * equals, hashCode and copy. writeToParcel does not write it, so an entity rebuilt from a
         * parcel has it back at 0.
         */
        @Transient
        var loadedApiTime = 0L
        companion object{
                /**
                 * JvmField exposes CREATOR as a static field, which is where the Android parceling
                 * framework looks for it.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ShowEntity> = Creator()

                /**
                 * Converts each TMDB show in order through fromTmdbShow; an empty input gives an
                 * empty list.
                 */
                fun fromTmdbShows(baseShows: List<BaseTvShow>): List<ShowEntity> {
                        val models: MutableList<ShowEntity> = mutableListOf()
                        baseShows.forEach { baseShow -> models.add(fromTmdbShow(baseShow)) }
                        return models
                }

                fun getCertificationFromTmdb(movie: BaseTvShow): String {
                        return ""
                }

                /**
                 * Only the TvShow detail subtype carries genres, external ids and a tagline, so a
                 * plain list entry leaves these null and keeps just the TMDB id.
                 */
                fun fromTmdbShow(baseTvShow: BaseTvShow): ShowEntity {
                        var genres: MutableList<Genre>? = null
                        var tagline:String? = null

                        val ids = Ids(tmdbid = baseTvShow.id)

                        if (baseTvShow is TvShow) {
                                genres = baseTvShow.genres
                                // external_ids may be absent even on a detail object, in which
                                // case the TVDB and IMDb ids stay null.
                                ids.tvdbid = baseTvShow.external_ids?.tvdb_id
                                ids.imdbid = baseTvShow.external_ids?.imdb_id
                                tagline = baseTvShow.tagline
                        }

                        // A missing first air date gives releaseDate -1 here while firstRelease
                        // below stays null. The genre resolver receives both the numeric genre_ids
                        // and the genre objects, the latter null for list entries.
                        val general = GeneralInfo(
                                title = baseTvShow.name,
                                originalTitle = baseTvShow.original_name,
                                overview = baseTvShow.overview,
                                releaseDate = baseTvShow.first_air_date?.time ?: -1,
                                poster = baseTvShow.poster_path,
                                backdrop = baseTvShow.backdrop_path,
                                genres = GenreMapping.Resolver.toGenreNames(baseTvShow.genre_ids, genres),
                                tagLine = tagline,
                                certification = getCertificationFromTmdb(baseTvShow)
                        )
                        // Only TMDB vote count and average are filled; the other rating sources
                        // keep their Rating defaults.
                        val rating = Rating(
                                tmdbVotes = baseTvShow.vote_count,
                                tmdbRating = baseTvShow.vote_average
                        )
                        return ShowEntity(
                                ids = ids.safe(),
                                general = general,
                                rating = rating,
                                status = if (baseTvShow is TvShow) {
                                        baseTvShow.status
                                } else "unknow",
                                releaseTimeZone = null,
                                firstRelease = baseTvShow.first_air_date?.time,
                                releaseCountry = baseTvShow.origin_country?.joinToString(","),
                                network = null,
                                releaseWeekDay = null,
                                lastWatchedEpisodeId = null,
                                lastWatchedMs = null,
                                unwatchedCount = null,
                                notify = false

                        )
                }


                /**
                 * Converts each Trakt show in order through fromTraktShow.
                 */
                fun fromTraktShows(shows: List<Show>): List<ShowEntity> {
                        val models: MutableList<ShowEntity> = mutableListOf()
                        shows.forEach { show -> models.add(fromTraktShow(show)) }
                        return models

                }

                fun fromTraktShow(show: Show) : ShowEntity{
                        // Ids are passed by position as tmdb, imdb, trakt, tvdb, the same order
                        // fromTvdbSeries uses.
                        val ids = Ids(show.ids.tmdb, show.ids.imdb, show.ids.trakt, show.ids.tvdb)
                        // Trakt supplies a single title, so it is used for both title and
                        // originalTitle. A missing first_aired gives releaseDate -1 and a null
                        // firstRelease.
                        val generalInfo = GeneralInfo(
                                title = show.title,
                                originalTitle = show.title,
                                overview = show.overview,
                                releaseDate = show.first_aired?.toInstant()?.toEpochMilli() ?: -1,
                                runtime = show.runtime,
                                genres = show.genres,
                                certification = show.certification
                        )
                        val rating = Rating(
                                traktVotes = show.votes,
                                traktRating = show.rating
                        )
                        return ShowEntity(
                                ids = ids.safe(),
                                general = generalInfo,
                                rating = rating,
                                releaseTimeZone = null,
                                firstRelease = show.first_aired?.toInstant()?.toEpochMilli(),
                                network = show.network,
                                releaseCountry = show.country,
                                releaseWeekDay = null,
                                lastWatchedEpisodeId = null,
                                lastWatchedMs = null,
                                unwatchedCount = null,
                                notify = false,
                                status = show.status?.name ?: ""
                        )

                }

                /**
                 * Refreshes an existing entity from TVDB: tmdb and trakt ids, tagline, release
                 * country, user actions and every non-TVDB rating are copied from oldShowEntity,
                 * while the IMDb id, TVDB id, text, dates, network and status come from series.
                 * Watch progress fields are reset to null, notify to false, and _id falls back to
                 * 0 because it is not carried over.
                 */
                fun fromTvdbSeries(oldShowEntity: ShowEntity, series: Series): ShowEntity {
                        val ids = Ids(oldShowEntity.ids.tmdbid, series.imdbId, oldShowEntity.ids.traktid, series.id)
                        // An empty or missing date gives 0, not the -1 the other factories use.
                        // Otherwise "2011-04-17" is parsed as midnight of that day in the device's
                        // default time zone; text in another format makes parse throw a
                        // ParseException out of this method.
                        val firstRelease = if (series.firstAired.isNullOrEmpty()) {
                                0L
                        } else {
                                SimpleDateFormat("yyyy-MM-dd").parse(series.firstAired).time
                        }
                        val generalInfo = GeneralInfo(
                                title = series.seriesName,
                                originalTitle = series.seriesName,
                                overview = series.overview,
                                releaseDate = firstRelease,
                                runtime = series.runtime.toIntOrNull() ?: 0,
                                genres = series.genre,
                                certification = series.rating,
                                poster = series.poster,
                                backdrop = "https://thetvdb.com/banners/${series.banner}",
                                tagLine = oldShowEntity.general.tagLine
                        )
                        // Only tvdbVotes and tvdbRating take new values; every other count and
                        // score is kept from the old entity so a TVDB refresh does not erase them.
                        val rating = Rating(tmdbVotes = oldShowEntity.rating.tmdbVotes,
                                imdbVotes = oldShowEntity.rating.imdbVotes,
                                traktVotes = oldShowEntity.rating.traktVotes,
                                tvdbVotes = series.siteRatingCount,
                                userVotes = oldShowEntity.rating.userVotes,
                                tmdbRating = oldShowEntity.rating.tmdbRating,
                                imdbRating = oldShowEntity.rating.imdbRating,
                                traktRating = oldShowEntity.rating.traktRating,
                                tvdbRating = series.siteRating,
                                userRating = oldShowEntity.rating.userRating)
                        return ShowEntity(
                                ids = ids.safe(),
                                general = generalInfo,
                                rating = rating,
                                userAction = oldShowEntity.userAction,
                                releaseTimeZone = null,
                                firstRelease = firstRelease,
                                network = series.network,
                                releaseCountry = oldShowEntity.releaseCountry,
                                releaseWeekDay = null,
                                lastWatchedEpisodeId = null,
                                lastWatchedMs = null,
                                unwatchedCount = null,
                                notify = false,
                                status = series.status
                        )
                }
        }

        @Ignore
        override fun describeContents(): Int {
                // Zero tells the framework the parcel holds no file descriptors.
                return 0
        }

        /**
         * Two entities match when the other is a ShowEntity and Ids.compareTo returns 0, so
         * differing titles or user data do not matter. This overload takes EntityBase and is
         * separate from the data-class equals(Any?).
         */
        override fun equals(other: EntityBase): Boolean {
            return ( other is ShowEntity && ids.compareTo(other.ids) == 0)
        }

        @Ignore
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order of writes below must match the argument order read back in
                // Creator.createFromParcel exactly; any change on one side has to be made on the
                // other.
                parcel.writeLong(_id)

                // Each embedded part writes its own fields, and the matching CREATOR reads them
                // back in the same place.
                ids.writeToParcel(parcel, flags)

                general.writeToParcel(parcel, flags)

                rating.writeToParcel(parcel, flags)

                userAction.writeToParcel(parcel, flags)

                parcel.writeString(releaseTimeZone)

                // Nullable numbers are written as a flag int followed by the value only when
                // present. For firstRelease = null just 0 is written, and the reader sees 0 and
                // returns null without reading a long.
                if (firstRelease == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeLong(firstRelease!!)
                }
                parcel.writeString(releaseCountry)
                parcel.writeString(network)
                if (releaseWeekDay == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeInt(releaseWeekDay!!)
                }
                if (lastWatchedEpisodeId == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeInt(lastWatchedEpisodeId!!)
                }
                if (lastWatchedMs == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeInt(lastWatchedMs!!)
                }
                if (unwatchedCount == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeInt(unwatchedCount!!)
                }
                // The Boolean is stored as 1 or 0 and restored by checking for non-zero.
                parcel.writeInt( if (notify) 1 else 0)
                // status is non-null, so the reader can assert non-null when restoring it.
                parcel.writeString(status)

        }

        /**
         * Builds a Trakt sync item from the tmdb, imdb and trakt ids and the user's watched and
         * collected times; the TVDB id is not passed on.
         */
        fun toTraktSync(): SyncShow{
                return SyncShow().apply {
                        ids = ShowIds().apply {
                                slug = ""
                                tmdb = this@ShowEntity.ids.tmdbid
                                imdb = this@ShowEntity.ids.imdbid
                                trakt = this@ShowEntity.ids.traktid
                        }
                        watched_at = this@ShowEntity.userAction.watched_at
                        collected_at = this@ShowEntity.userAction.collected_at
                }
        }

        /**
         * Rebuilds an entity in constructor order from the layout writeToParcel produces.
         */
        class Creator : Parcelable.Creator<ShowEntity> {
                @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
                override fun createFromParcel(parcel: Parcel): ShowEntity {
                        // Arguments are positional, so they follow the constructor's parameter
                        // order, which matches the write order.
                        return ShowEntity(
                                parcel.readLong(),
                                Ids.CREATOR.createFromParcel(parcel),
                                GeneralInfo.CREATOR.createFromParcel(parcel),
                                Rating.CREATOR.createFromParcel(parcel),
                                UserAction.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                                parcel.readInt() != 0,
                                parcel.readString()!!)

                }

                /**
                 * Supplies an empty array of the requested size for the framework to fill.
                 */
                override fun newArray(size: Int): Array<ShowEntity?> {
                        return arrayOfNulls(size)
                }
        }

}
