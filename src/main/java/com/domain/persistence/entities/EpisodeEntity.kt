/*
 * Models one TV episode as a parcelable, comparable entity and builds it from Trakt, TMDB and
 * TheTVDB responses through the companion's factory methods. The TMDB factory (when it has the
 * show) and the show-based TVDB factory pass the raw air date through getEpisodeAiredTime. That
 * method combines the date with the show's HHmm air time and time zone and returns epoch
 * milliseconds, which go into firstReleasedMs and general.releaseDate. writeToParcel and Creator
 * must write and read fields in the same order. Episodes sort by season, then number, and
 * toTraktSync turns one back into a Trakt sync payload.
 */
package com.domain.persistence.entities

import android.os.Parcel
import android.os.Parcelable
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.uwetrottmann.tmdb2.entities.TvEpisode
import com.uwetrottmann.trakt5.entities.BaseEpisode
import com.uwetrottmann.trakt5.entities.Episode
import com.uwetrottmann.trakt5.entities.EpisodeIds
import com.uwetrottmann.trakt5.entities.SyncEpisode
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.util2.TitleSlugPattern
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Carries copies of the owning show's titles, release year and ids alongside the episode's own
 * ids, numbering and credits. firstReleasedMs defaults to -1, the same value getEpisodeAiredTime
 * returns when no air date is known.
 */
data class EpisodeEntity(
    var _id: Long = 0,
    override val ids: Ids,
    override var general: GeneralInfo,
    var rating: Rating,
    override var userAction: UserAction = UserAction(),
    val seasonId: Int,
    val tvdbShowID: Int,
    val tvShowTitle: String,
    val tvShowOriginalTitle: String,
    var tvShowReleaseYear: Int?,
    val tmdbShowID: Int? = null,
    val number: Int = 0,
    val absoluteNumber: Int? = null,
    val season: Int = 0,
    val dvdNumber: Double? = null,
    var directors: List<String>? = null,
    var writers: List<String>? = null,
    var stars: List<String>? = null,
    val firstReleasedMs: Long = -1,
    val lastEditedSec: Long = 0,
    val lastUpdatedSec: Long = 0
) : Parcelable, EntityBase, Comparable<EpisodeEntity> {
    /**
     * Kept out of equals, hashCode and the parcel, so it resets to 0 when the entity is rebuilt
     * from a parcel.
     */
    @Transient
    var loadedApiTime: Long = 0

    /**
     * Recomputed on every access from firstReleasedMs, so it follows any copy made with a new
     * release time.
     */
    val airedDate: String
        get() = TitleSlugPattern.formatDate(firstReleasedMs)

    /**
     * Pads each part to at least two digits: season 1, number 5 gives "01x05", while season 12,
     * number 105 gives "12x105".
     */
    val numberTitle: String
        get() = String.format("%02dx%02d", season, number)

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, so two loads of the same episode with different user
     * actions or ratings are unequal; loadedApiTime is ignored. The looser match on ids and
     * numbering is the EntityBase overload further down.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeEntity) return false

        if (_id != other._id) return false
        if (ids != other.ids) return false
        if (general != other.general) return false
        if (rating != other.rating) return false
        if (userAction != other.userAction) return false
        if (seasonId != other.seasonId) return false
        if (tvdbShowID != other.tvdbShowID) return false
        if (tvShowTitle != other.tvShowTitle) return false
        if (tvShowOriginalTitle != other.tvShowOriginalTitle) return false
        if (tvShowReleaseYear != other.tvShowReleaseYear) return false
        if (tmdbShowID != other.tmdbShowID) return false
        if (number != other.number) return false
        if (absoluteNumber != other.absoluteNumber) return false
        if (season != other.season) return false
        if (dvdNumber != other.dvdNumber) return false
        if (directors != other.directors) return false
        if (writers != other.writers) return false
        if (stars != other.stars) return false
        if (firstReleasedMs != other.firstReleasedMs) return false
        if (lastEditedSec != other.lastEditedSec) return false
        if (lastUpdatedSec != other.lastUpdatedSec) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal entities hash equally. Long fields are folded by
     * xor-ing the high 32 bits into the low ones before the truncating toInt.
     */
    override fun hashCode(): Int {
        val result = (_id xor _id.ushr(32)).toInt()
        var result1 = result
        result1 = 31 * result1 + ids.hashCode()
        result1 = 31 * result1 + general.hashCode()
        result1 = 31 * result1 + rating.hashCode()
        result1 = 31 * result1 + userAction.hashCode()
        result1 = 31 * result1 + seasonId
        result1 = 31 * result1 + tvdbShowID
        result1 = 31 * result1 + tvShowTitle.hashCode()
        result1 = 31 * result1 + tvShowOriginalTitle.hashCode()
        result1 = 31 * result1 + (tvShowReleaseYear?.hashCode() ?: 0)
        result1 = 31 * result1 + (tmdbShowID?.hashCode() ?: 0)
        result1 = 31 * result1 + number
        result1 = 31 * result1 + (absoluteNumber?.hashCode() ?: 0)
        result1 = 31 * result1 + season
        result1 = 31 * result1 + (dvdNumber?.hashCode() ?: 0)
        result1 = 31 * result1 + (directors?.hashCode() ?: 0)
        result1 = 31 * result1 + (writers?.hashCode() ?: 0)
        result1 = 31 * result1 + (stars?.hashCode() ?: 0)
        result1 = 31 * result1 + (firstReleasedMs xor firstReleasedMs.ushr(32)).toInt()
        result1 = 31 * result1 + (lastEditedSec xor lastEditedSec.ushr(32)).toInt()
        result1 = 31 * result1 + (lastUpdatedSec xor lastUpdatedSec.ushr(32)).toInt()
        return result1
    }

    /** The episode's own title ("" when unknown). */
    fun getTitle(): String = general.title ?: ""

    /**
     * A null or empty title gives just "02x07"; a title "Pilot" for season 1, number 1 gives
     * "Pilot - 01x01".
     */
    override fun toString(): String {
        return if (general.title.isNullOrEmpty()) {
            String.format("%02dx%02d", season, number)
        } else String.format("%s - %02dx%02d", general.title, season, number)
    }

    /**
     * Only ids, numbering and the watched and collected timestamps are sent; titles, ratings and
     * credits are not part of the payload.
     */
    fun toTraktSync(): SyncEpisode {
        val episode = SyncEpisode()
        episode.ids = EpisodeIds().also {
            it.tmdb = ids.tmdbid
            it.imdb = ids.imdbid
            it.trakt = ids.traktid
            it.tvdb = ids.tvdbid
        }
        episode.number = number
        episode.season = season
        episode.watched_at = userAction.watched_at
        episode.collected_at = userAction.collected_at
        return episode
    }

    /**
     * Each nullable scalar is written as an int flag (0 for null, 1 for present) followed by the
     * value only when present. Creator reads the flag first, so adding or reordering a field here
     * must be mirrored there exactly. Nested objects are written inline by their own writeToParcel
     * and read back through their CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        ids.writeToParcel(parcel, flags)
        general.writeToParcel(parcel, flags)
        rating.writeToParcel(parcel, flags)
        userAction.writeToParcel(parcel, flags)
        parcel.writeInt(seasonId)
        parcel.writeInt(tvdbShowID)
        parcel.writeString(tvShowTitle)
        parcel.writeString(tvShowOriginalTitle)
        // tvShowReleaseYear is a var, so Kotlin cannot smart-cast it after the null check, hence
        // the !!.
        if (tvShowReleaseYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tvShowReleaseYear!!)
        }
        if (tmdbShowID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tmdbShowID)
        }
        parcel.writeInt(number)
        if (absoluteNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(absoluteNumber)
        }
        parcel.writeInt(season)
        if (dvdNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(dvdNumber)
        }
        // writeStringList also accepts null lists, and createStringArrayList on the read side
        // turns them back into null.
        parcel.writeStringList(directors)
        parcel.writeStringList(writers)
        parcel.writeStringList(stars)
        parcel.writeLong(firstReleasedMs)
        parcel.writeLong(lastEditedSec)
        parcel.writeLong(lastUpdatedSec)
    }

    /**
     * Orders by season first, then by number: season 2 episode 3 against season 1 episode 10 gives
     * 2 - 1 = 1, so it sorts after.
     */
    override fun compareTo(other: EpisodeEntity): Int {
        if (season != other.season) return season - other.season
        return number - other.number
    }

    /**
     * Overload for EntityBase, not an override of Any.equals. It treats two episodes as the same
     * when their ids compare equal and season and number match, ignoring titles, ratings and user
     * actions.
     */
    override fun equals(other: EntityBase): Boolean {
        return if (other is EpisodeEntity) {
            ids.compareTo(other.ids) == 0 && number == other.number && season == other.season
        } else false
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. For each nullable scalar, the
     * flag int is consumed before deciding whether to read the value. Both show titles are
     * non-null, so a null string in the parcel throws.
     */
    class Creator : Parcelable.Creator<EpisodeEntity> {
        override fun createFromParcel(parcel: Parcel): EpisodeEntity {
            return EpisodeEntity(
                parcel.readLong(),
                Ids.CREATOR.createFromParcel(parcel),
                GeneralInfo.CREATOR.createFromParcel(parcel),
                Rating.CREATOR.createFromParcel(parcel),
                UserAction.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        /**
         * Required by the Parcelable.Creator contract.
         */
        override fun newArray(size: Int): Array<EpisodeEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeEntity> = Creator()

        /**
         * Builds the air instant from the episode's calendar date, the show's HHmm air time and
         * its time zone. It returns -1 when airdDate is null.
         */
        private fun getEpisodeAiredTime(showEntity: ShowEntity, airdDate: Date?): Long {
            // A blank zone ID, or one ZoneId.of rejects with a DateTimeException, falls back to
            // America/New_York.
            val zoneID: ZoneId =
                if (showEntity.releaseTimeZone.isNullOrEmpty())
                    ZoneId.of("America/New_York")
                else try {
                    ZoneId.of(showEntity.releaseTimeZone)
                } catch (e: DateTimeException) {
                    ZoneId.of("America/New_York")
                }

            // firstRelease is encoded as HHmm
            val time: LocalTime =
                if (showEntity.firstRelease != null) {
                    // Splits the HHmm number: 2130 gives hour 21 and minute 30.
                    val firstReleaseI = showEntity.firstRelease!!.toInt()
                    // Values outside 0..2359, such as 2400 or -5, fall back to 07:00.
                    if (firstReleaseI < 0 || firstReleaseI > 2359) {
                        LocalTime.of(7, 0)
                    } else {
                        val hour = firstReleaseI.div(100)
                        val minute = firstReleaseI.minus(hour.times(100))
                        // Catches values that pass the range check but have bad minutes, such as
                        // 1275, which would give minute 75.
                        if (minute > 59) {
                            LocalTime.of(7, 0)
                        } else {
                            LocalTime.of(hour, minute)
                        }
                    }
                } else {
                    // A show with no air time also gets 07:00.
                    LocalTime.of(7, 0)
                } ?: LocalTime.of(7, 0)

            // Device zone ID, used below to shift US releases for viewers in other US zones.
            val zoneDefault: String = TimeZone.getDefault().id
            val releaseCountry = showEntity.releaseCountry
            // Only an exact lowercase "us" country enables the midnight correction and the hour
            // shift.
            val supportEastern: Boolean = "us" == releaseCountry

            val network = showEntity.network

            val aired =
                if (airdDate == null) {
                    -1L
                } else {
                    // Reads the calendar date in the device's zone, dropping any time of day in
                    // the Date. The show-based TVDB factory parses in the same default zone, so
                    // its date survives unchanged.
                    val oldDatetime = Instant.ofEpochMilli(airdDate.time)
                        .atZone(ZoneId.systemDefault())
                    val oldDate = oldDatetime.toLocalDate()

                    // Combines the calendar date with the show's air time, still with no zone.
                    val releaseDate: LocalDateTime = oldDate.atTime(time)
                    // A null preferred offset lets ofLocal pick its default: a time in a DST gap
                    // moves forward by the gap, and an overlap takes the earlier offset.
                    val releaseDateTime = ZonedDateTime.ofLocal(
                        // correct dates if aired after midnight
                        releaseDate.let {
                            // Non-US shows and the three networks named here keep the listed date.
                            // Other US shows airing in hour 0 move to the next day, so a 00:30
                            // airing listed on March 3 becomes March 4 at 00:30.
                            val amazonUS = !supportEastern || "Amazon" == network || "Hulu" == network || "Netflix" == network
                            if (amazonUS || it.hour != 0) {
                                it
                            } else {
                                it.plusDays(1L)
                            }
                        }, zoneID, null
                    )

                    var releaseTimeWithZone = releaseDateTime
                    // shift US releases by the viewer's hour offset from the Eastern broadcast
                    if (zoneDefault.startsWith("America/") && supportEastern && "America/New_York" != zoneDefault && "America/Detroit" != zoneDefault && "America/Chicago" != zoneDefault) {
                        // Example: a 21:00 show in a New York zone viewed from Los Angeles gets +3
                        // hours, giving 00:00 Eastern, which is 21:00 Pacific. The episode thus
                        // shows at the same local clock time.
                        val hoursShift = if (zoneDefault == "America/Denver") {
                            1
                        } else if (zoneDefault == "America/Phoenix") {
                            // Phoenix gets 2 hours when New York's rules report daylight saving at
                            // the release instant, otherwise 1.
                            val phoenixTimeZone = ZoneId.of("America/New_York")
                            val phoenixRules = phoenixTimeZone.rules
                            val phoenixDate = releaseTimeWithZone.toInstant()
                            if (phoenixRules.isDaylightSavings(phoenixDate)) 2 else 1
                        } else if (zoneDefault == "America/Los_Angeles") {
                            3
                        } else {
                            0
                        }
                        releaseTimeWithZone = releaseTimeWithZone.plusHours(hoursShift.toLong())
                    }
                    // Returned as epoch milliseconds; no shift applies when the device zone is
                    // outside the listed cases.
                    releaseTimeWithZone.toInstant().toEpochMilli()
                }
            return aired
        }

        /**
         * Builds an episode with no show context: show ids are 0, titles empty and the year -1.
         * number and season must be present or the !! throws. title and originalTitle both come
         * from the Trakt episode title.
         */
        fun fromTraktFeatureList(episode: Episode): EpisodeEntity {
            val ids = Ids(
                tmdbid = episode.ids.tmdb,
                imdbid = episode.ids.imdb,
                traktid = episode.ids.trakt,
                tvdbid = episode.ids.tvdb
            ).safe()
            val num = episode.number
            val season = episode.season
            val name = episode.title
            val title = episode.title
            val overview = episode.overview
            val runtime = episode.runtime
            val general = GeneralInfo(
                title = name,
                originalTitle = title,
                overview = overview,
                runtime = runtime
            )
            val traktRating = episode.rating
            val votes = episode.votes
            val rating = Rating(
                traktVotes = votes,
                traktRating = traktRating
            )
            return EpisodeEntity(
                seasonId = 0,
                tvdbShowID = 0,
                tvShowTitle = "",
                tvShowOriginalTitle = "",
                ids = ids,
                tvShowReleaseYear = -1,
                number = num!!,
                season = season!!,
                general = general,
                rating = rating
            )
        }

        /**
         * Builds a placeholder from a Trakt progress entry: all ids are 0 with no IMDb id, rating
         * is empty, and the title is generated from the numbering. Only the collected and
         * last-watched times carry real episode data.
         */
        fun fromTraktBaseEpisode(
            showEntity: ShowEntity,
            baseEpisode: BaseEpisode,
            seasonNumber: Int,
            tvdbShowID: Int,
            tmdbShowID: Int?
        ): EpisodeEntity {
            // For season 3, episode 7 this yields "03x07", used as both title and original title.
            val generatedID = String.format("%02dx%02d", seasonNumber, baseEpisode.number)
            return EpisodeEntity(
                seasonId = 0,
                tvdbShowID = tvdbShowID,
                tvShowTitle = showEntity.general.title ?: "",
                tvShowOriginalTitle = showEntity.general.originalTitle ?: "",
                tvShowReleaseYear = showEntity.general.year,
                tmdbShowID = tmdbShowID,
                season = seasonNumber,
                number = baseEpisode.number!!,
                ids = Ids(
                    tmdbid = 0,
                    imdbid = null,
                    traktid = 0,
                    tvdbid = 0
                ),
                general = GeneralInfo(
                    title = generatedID,
                    originalTitle = generatedID
                ),
                rating = Rating(),
                userAction = UserAction(
                    collected_at = baseEpisode.collected_at,
                    watched_at = baseEpisode.last_watched_at
                )
            )
        }

        /**
         * Builds from a TMDB episode; without a show, the show fields fall back to -1 or empty
         * strings. episode_number, season_number and name must be non-null or the !! throws.
         */
        fun fromTmdb(showEntity: ShowEntity?, tvEpisode: TvEpisode): EpisodeEntity {
            val ids = Ids(
                tmdbid = tvEpisode.id,
                imdbid = tvEpisode.external_ids?.imdb_id,
                traktid = null,
                tvdbid = tvEpisode.external_ids?.tvdb_id
            ).safe()
            // With a show, the air date is combined with the show's air time and zone. Without
            // one, the Date's own milliseconds are used unchanged.
            val release = (if (showEntity != null) {
                getEpisodeAiredTime(showEntity, tvEpisode.air_date)
            } else {
                tvEpisode.air_date.time
            })
            // tmdbShowID prefers the episode's show_id and only then the show's TMDB id.
            return EpisodeEntity(
                seasonId = -1,
                tvdbShowID = showEntity?.ids?.tvdbid?.toInt() ?: -1,
                tvShowTitle = showEntity?.general?.title ?: "",
                tvShowOriginalTitle = showEntity?.general?.originalTitle ?: "",
                tvShowReleaseYear = showEntity?.general?.year ?: -1,
                tmdbShowID = tvEpisode.show_id ?: showEntity?.ids?.tmdbid,
                ids = ids,
                number = tvEpisode.episode_number!!,
                absoluteNumber = tvEpisode.episode_number,
                season = tvEpisode.season_number!!,
                general = GeneralInfo(
                    title = tvEpisode.name!!,
                    originalTitle = tvEpisode.name,
                    backdrop = tvEpisode.still_path,
                    overview = tvEpisode.overview,
                    runtime = tvEpisode.runtime,
                    releaseDate = release
                ),
                firstReleasedMs = release,
                rating = Rating(
                    tvdbRating = tvEpisode.vote_average,
                    tvdbVotes = tvEpisode.vote_count
                ),
                stars = tvEpisode.guest_stars.map { it.name },
                directors = tvEpisode.crew.map { it.name }
            )
        }

        /**
         * Builds from a TVDB episode of a known show, taking show titles, year and TMDB id from
         * showEntity. airedSeasonID, seriesId, airedEpisodeNumber and airedSeason must be non-null
         * or the !! throws.
         */
        fun fromTvdb(
            showEntity: ShowEntity,
            episode: com.uwetrottmann.thetvdb.entities.Episode
        ): EpisodeEntity {
            val ids = Ids(
                tmdbid = null,
                imdbid = episode.imdbId,
                traktid = null,
                tvdbid = episode.id
            ).safe()
            // Missing names become the numbering, for example "01x04".
            val name = episode.episodeName
                ?: String.format(
                    "%02dx%02d",
                    episode.airedSeason,
                    episode.airedEpisodeNumber
                )

            // Parsed in the device's default zone to match the conversion in getEpisodeAiredTime.
            // Any parse failure gives null, which becomes a release time of -1.
            val airedDate: Date? = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                sdf.parse(episode.firstAired)
            } catch (ignored: Exception) {
                null
            }
            // The same instant feeds both general.releaseDate and firstReleasedMs.
            val release = getEpisodeAiredTime(showEntity, airedDate)
            return EpisodeEntity(
                seasonId = episode.airedSeasonID!!,
                tvdbShowID = episode.seriesId!!,
                tvShowTitle = showEntity.general.title ?: "",
                tvShowOriginalTitle = showEntity.general.originalTitle ?: "",
                tvShowReleaseYear = showEntity.general.year,
                tmdbShowID = showEntity.ids.tmdbid,
                ids = ids,
                number = episode.airedEpisodeNumber!!,
                absoluteNumber = episode.absoluteNumber,
                season = episode.airedSeason!!,
                general = GeneralInfo(
                    title = name,
                    originalTitle = name,
                    releaseDate = release,
                    backdrop = if (!episode.filename.isNullOrEmpty()) "https://thetvdb.com/banners/${episode.filename}" else "",
                    overview = episode.overview
                ),
                firstReleasedMs = release,
                rating = Rating(
                    tvdbRating = episode.siteRating,
                    tvdbVotes = episode.siteRatingCount
                ),
                stars = episode.guestStars,
                writers = episode.writers,
                directors = episode.directors
            )
        }

        /**
         * Refreshes an existing entity from a TVDB episode. Show titles, year, TMDB show id,
         * general.releaseDate, runtime and original title are kept from old, while ids, numbering,
         * name, overview, rating and credits come from TVDB.
         */
        fun fromTvdb(
            old: EpisodeEntity,
            episode: com.uwetrottmann.thetvdb.entities.Episode
        ): EpisodeEntity {
            val ids = Ids(
                tmdbid = null,
                imdbid = episode.imdbId,
                traktid = null,
                tvdbid = episode.id
            ).safe()
            // Falls back to the old entity's show id when the TVDB episode has no seriesId.
            val derivedShowTime = episode.seriesId ?: old.tvdbShowID
            val name = episode.episodeName
            // Parses the date as UTC midnight with a fixed US locale and applies no show air time,
            // so firstReleasedMs can differ from the kept general.releaseDate. A missing or
            // unparseable date keeps the old value.
            val aired: Long =
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .let { std ->
                        val parsed: Long? = try {
                            std.parse(episode.firstAired)?.time
                        } catch (ignored: Exception) {
                            null
                        }
                        parsed ?: old.firstReleasedMs
                    }
            // episodeName must be non-null here, unlike the show-based factory, which substitutes
            // the numbering.
            return EpisodeEntity(
                seasonId = episode.airedSeasonID!!,
                tvdbShowID = derivedShowTime,
                tvShowTitle = old.tvShowTitle,
                tvShowOriginalTitle = old.tvShowOriginalTitle,
                tvShowReleaseYear = old.tvShowReleaseYear,
                tmdbShowID = old.tmdbShowID,
                ids = ids,
                number = episode.airedEpisodeNumber!!,
                absoluteNumber = episode.absoluteNumber,
                season = episode.airedSeason!!,
                general = GeneralInfo(
                    title = name!!,
                    releaseDate = old.general.releaseDate,
                    backdrop = if (!episode.filename.isNullOrEmpty())
                        "https://thetvdb.com/banners/${episode.filename}"
                    else ""
                    ,
                    overview = episode.overview
                    , runtime = old.general.runtime,
                    originalTitle= old.general.originalTitle
                ),
                firstReleasedMs = aired,
                rating = Rating(
                    tvdbRating = episode.siteRating,
                    tvdbVotes = episode.siteRatingCount
                ),
                stars = episode.guestStars,
                writers = episode.writers,
                directors = episode.directors
            )
        }
    }
}
