package app.episodes

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import converters.DateConverter

/**
 * Holds the Room adapters that write EpisodeEntity rows. The insert and update adapters bind the
 * same 48 columns in the same order, so an edit to one binding must be repeated in the other.
 */
class EpisodeDao(
    database: RoomDatabase
) : BaseDao {
    @JvmField
    val converters = androidx.paging.r()

    @JvmField
    val dateConverter: DateConverter = DateConverter(2, 0)

    @JvmField
    val database: RoomDatabase = database

    @JvmField
    val insertionAdapter: EntityInsertionAdapter<EpisodeEntity> = object :
            EntityInsertionAdapter<EpisodeEntity>(database) {
        // The 48 columns here map to bind indexes 1 to 48 in this exact order. Any column added,
        // removed or moved must change the bind calls in both adapters to match.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeEntity` (`_id`,`season_id`,`series_tvdb_id`,`series_title`,`series_originalTitle`,`series_release_year`,`series_tmdb_id`,`episode_number`,`episode_absolute_number`,`episode_season_number`,`episode_dvd_number`,`episode_directors`,`episode_writers`,`episode_stars`,`episode_firstairedms`,`episode_lastedit`,`episode_lastupdate`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Every index from 1 to 48 is set on every path, including when an embedded object is
        // null, so no index keeps whatever it held before.
        protected override fun bind(statement: SupportSQLiteStatement, entity: EpisodeEntity) {
            statement.bindLong(1, entity._id)
            statement.bindLong(2, entity.seasonId)
            statement.bindLong(3, entity.tvdbShowID)
            val tvShowTitle: String? = entity.tvShowTitle
            if (tvShowTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, tvShowTitle)
            }
            val tvShowOriginalTitle: String? = entity.tvShowOriginalTitle
            if (tvShowOriginalTitle == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, tvShowOriginalTitle)
            }
            val tvShowReleaseYear: Int? = entity.tvShowReleaseYear
            if (tvShowReleaseYear == null) {
                statement.bindNull(6)
            } else {
                // The Int is widened to Long, so every Int value is stored exactly.
                statement.bindLong(6, tvShowReleaseYear.toLong())
            }
            val tmdbShowId: Int? = entity.tmdbShowID
            if (tmdbShowId == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, tmdbShowId.toLong())
            }
            statement.bindLong(8, entity.number)
            val absoluteNumber: Int? = entity.absoluteNumber
            if (absoluteNumber == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, absoluteNumber.toLong())
            }
            statement.bindLong(10, entity.season)
            val dvdNumber: Float? = entity.dvdNumber
            if (dvdNumber == null) {
                statement.bindNull(11)
            } else {
                // The Float is widened, not rounded. For example, 1.1f is stored as
                // 1.100000023841858, so exact equality checks in SQL against 1.1 do not match.
                statement.bindDouble(11, dvdNumber.toDouble())
            }
            val directors: String? = androidx.paging.r.b2(entity.directors)
            if (directors == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, directors)
            }
            val writers: String? = androidx.paging.r.b2(entity.writers)
            if (writers == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, writers)
            }
            val stars: String? = androidx.paging.r.b2(entity.stars)
            if (stars == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, stars)
            }
            statement.bindLong(15, entity.firstReleasedMs)
            statement.bindLong(16, entity.lastEditedSec)
            statement.bindLong(17, entity.lastUpdatedSec)
            // The four id columns come from one embedded object. When ids is null, all four
            // indexes, 18 to 21, are handled in the else branch.
            val ids: Ids? = entity.ids
            if (ids != null) {
                if (ids.tmdbid == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, ids.tmdbid!!.toLong())
                }
                if (ids.imdbid == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, ids.imdbid!!)
                }
                if (ids.traktid == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, ids.traktid!!.toLong())
                }
                if (ids.tvdbid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, ids.tvdbid!!.toLong())
                }
            } else {
                androidx.activity.l_2.h(statement, 18, 19, 20, 21)
            }
            val general: GeneralInfo? = entity.general
            if (general != null) {
                if (general.title == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, general.title!!)
                }
                if (general.originalTitle == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, general.originalTitle!!)
                }
                if (general.overview == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, general.overview!!)
                }
                // releaseDate is non-null inside GeneralInfo, but the column still gets NULL when
                // general itself is null.
                statement.bindLong(25, general.releaseDate)
                if (general.poster == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, general.poster!!)
                }
                if (general.backdrop == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, general.backdrop!!)
                }
                if (general.tagLine == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, general.tagLine!!)
                }
                if (general.logo == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, general.logo!!)
                }
                if (general.runtime == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, general.runtime!!.toLong())
                }
                val genres: String? =
                    androidx.paging.r.b2(general.genres)
                if (genres == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, genres)
                }
                if (general.certification == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, general.certification!!)
                }
            } else {
                androidx.activity.l_2.h(statement, 22, 23, 24, 25)
                androidx.activity.l_2.h(statement, 26, 27, 28, 29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
            }
            // Vote counts go in as integers and ratings as doubles. A missing Rating leaves all
            // ten columns, 33 to 42, NULL.
            val rating: Rating? = entity.rating
            if (rating != null) {
                if (rating.tmdbVotes == null) statement.bindNull(33) else statement.bindLong(
                    33, rating.tmdbVotes!!
                    .toLong())
                if (rating.imdbVotes == null) statement.bindNull(34) else statement.bindLong(
                    34, rating.imdbVotes!!
                    .toLong())
                if (rating.traktVotes == null) statement.bindNull(35) else statement.bindLong(
                    35, rating.traktVotes!!.toLong())
                if (rating.tvdbVotes == null) statement.bindNull(36) else statement.bindLong(
                    36, rating.tvdbVotes!!
                    .toLong())
                if (rating.userVotes == null) statement.bindNull(37) else statement.bindLong(
                    37, rating.userVotes!!
                    .toLong())
                if (rating.tmdbRating == null) statement.bindNull(38) else statement.bindDouble(
                    38, rating.tmdbRating!!
                    .toDouble())
                if (rating.imdbRating == null) statement.bindNull(39) else statement.bindDouble(
                    39, rating.imdbRating!!
                    .toDouble())
                if (rating.traktRating == null) statement.bindNull(40) else statement.bindDouble(
                    40, rating.traktRating!!
                    .toDouble())
                if (rating.tvdbRating == null) statement.bindNull(41) else statement.bindDouble(
                    41, rating.tvdbRating!!
                    .toDouble())
                if (rating.userRating == null) statement.bindNull(42) else statement.bindDouble(
                    42, rating.userRating!!.toDouble())
            } else {
                androidx.activity.l_2.h(statement, 33, 34, 35, 36)
                androidx.activity.l_2.h(statement, 37, 38, 39, 40)
                statement.bindNull(41)
                statement.bindNull(42)
            }
            // The four timestamps go through dateConverter and are stored as strings. A null from
            // fromDate is written as NULL.
            val userAction: UserAction? = entity.userAction
            if (userAction != null) {
                val collectedAt: String? =
                    this@EpisodeDao.dateConverter.fromDate(userAction.collected_at)
                if (collectedAt == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindString(43, collectedAt)
                }
                val watchedAt: String? =
                    this@EpisodeDao.dateConverter.fromDate(userAction.watched_at)
                if (watchedAt == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindString(44, watchedAt)
                }
                val watchlistAt: String? =
                    this@EpisodeDao.dateConverter.fromDate(userAction.watchlist_at)
                if (watchlistAt == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindString(45, watchlistAt)
                }
                val focusAt: String? = this@EpisodeDao.dateConverter.fromDate(userAction.focus_at)
                if (focusAt == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindString(46, focusAt)
                }
                // plays and position are non-null here, but both are written as NULL when
                // userAction is null.
                statement.bindLong(47, userAction.plays)
                statement.bindLong(48, userAction.position)
            } else {
                androidx.activity.l_2.h(statement, 43, 44, 45, 46)
                statement.bindNull(47)
                statement.bindNull(48)
            }
        }
    }

    /**
     * Runs after insertionAdapter is built and before updateAdapter, in declaration order.
     */
    init {
        // The instance is not kept.
        EpisodeDeleteAdapter(database)
    }

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<EpisodeEntity> = object :
            EntityDeletionOrUpdateAdapter<EpisodeEntity>(database) {
        // The SET list must match the insert column list one for one. The extra 49th parameter is
        // the WHERE key. Under OR REPLACE, a row whose unique values clash with the new values is
        // deleted so the update can proceed.
        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `EpisodeEntity` SET `_id` = ?,`season_id` = ?,`series_tvdb_id` = ?,`series_title` = ?,`series_originalTitle` = ?,`series_release_year` = ?,`series_tmdb_id` = ?,`episode_number` = ?,`episode_absolute_number` = ?,`episode_season_number` = ?,`episode_dvd_number` = ?,`episode_directors` = ?,`episode_writers` = ?,`episode_stars` = ?,`episode_firstairedms` = ?,`episode_lastedit` = ?,`episode_lastupdate` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

        // Indexes 1 to 48 follow the same order as the insert binding. Only index 49, the match
        // key, is extra.
        protected override fun bind(statement: SupportSQLiteStatement, entity: EpisodeEntity) {
            statement.bindLong(1, entity._id)
            statement.bindLong(2, entity.seasonId)
            statement.bindLong(3, entity.tvdbShowID)
            val tvShowTitle: String? = entity.tvShowTitle
            if (tvShowTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, tvShowTitle)
            }
            val tvShowOriginalTitle: String? = entity.tvShowOriginalTitle
            if (tvShowOriginalTitle == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, tvShowOriginalTitle)
            }
            val tvShowReleaseYear: Int? = entity.tvShowReleaseYear
            if (tvShowReleaseYear == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, tvShowReleaseYear.toLong())
            }
            val tmdbShowId: Int? = entity.tmdbShowID
            if (tmdbShowId == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, tmdbShowId.toLong())
            }
            statement.bindLong(8, entity.number)
            val absoluteNumber: Int? = entity.absoluteNumber
            if (absoluteNumber == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, absoluteNumber.toLong())
            }
            statement.bindLong(10, entity.season)
            val dvdNumber: Float? = entity.dvdNumber
            if (dvdNumber == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, dvdNumber.toDouble())
            }
            // The same conversion as the insert path, so both adapters store a given list as the
            // same text.
            val directors: String? = androidx.paging.r.b2(entity.directors)
            if (directors == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, directors)
            }
            val writers: String? = androidx.paging.r.b2(entity.writers)
            if (writers == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, writers)
            }
            val stars: String? = androidx.paging.r.b2(entity.stars)
            if (stars == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, stars)
            }
            statement.bindLong(15, entity.firstReleasedMs)
            statement.bindLong(16, entity.lastEditedSec)
            statement.bindLong(17, entity.lastUpdatedSec)
            val ids: Ids? = entity.ids
            if (ids != null) {
                if (ids.tmdbid == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, ids.tmdbid!!.toLong())
                }
                if (ids.imdbid == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, ids.imdbid!!)
                }
                if (ids.traktid == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, ids.traktid!!.toLong())
                }
                if (ids.tvdbid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, ids.tvdbid!!.toLong())
                }
            } else {
                androidx.activity.l_2.h(statement, 18, 19, 20, 21)
            }
            val general: GeneralInfo? = entity.general
            if (general != null) {
                if (general.title == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, general.title!!)
                }
                if (general.originalTitle == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, general.originalTitle!!)
                }
                if (general.overview == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, general.overview!!)
                }
                // As in the insert path, this non-null field becomes NULL in the row when general
                // is null.
                statement.bindLong(25, general.releaseDate)
                if (general.poster == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, general.poster!!)
                }
                if (general.backdrop == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, general.backdrop!!)
                }
                if (general.tagLine == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, general.tagLine!!)
                }
                if (general.logo == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, general.logo!!)
                }
                if (general.runtime == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, general.runtime!!.toLong())
                }
                val genres: String? = androidx.paging.r.b2(general.genres)
                if (genres == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, genres)
                }
                if (general.certification == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, general.certification!!)
                }
            } else {
                androidx.activity.l_2.h(statement, 22, 23, 24, 25)
                androidx.activity.l_2.h(statement, 26, 27, 28, 29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
            }
            val rating: Rating? = entity.rating
            if (rating != null) {
                if (rating.tmdbVotes == null) statement.bindNull(33) else statement.bindLong(33,
                    rating.tmdbVotes!!.toLong())
                if (rating.imdbVotes == null) statement.bindNull(34) else statement.bindLong(34,
                    rating.imdbVotes!!.toLong())
                if (rating.traktVotes == null) statement.bindNull(35) else statement.bindLong(35,
                    rating.traktVotes!!.toLong())
                if (rating.tvdbVotes == null) statement.bindNull(36) else statement.bindLong(36,
                    rating.tvdbVotes!!.toLong())
                if (rating.userVotes == null) statement.bindNull(37) else statement.bindLong(37,
                    rating.userVotes!!.toLong())
                if (rating.tmdbRating == null) statement.bindNull(38) else statement.bindDouble(38,
                    rating.tmdbRating!!.toDouble())
                if (rating.imdbRating == null) statement.bindNull(39) else statement.bindDouble(39,
                    rating.imdbRating!!.toDouble())
                if (rating.traktRating == null) statement.bindNull(40) else statement.bindDouble(40,
                    rating.traktRating!!.toDouble())
                if (rating.tvdbRating == null) statement.bindNull(41) else statement.bindDouble(41,
                    rating.tvdbRating!!.toDouble())
                if (rating.userRating == null) statement.bindNull(42) else statement.bindDouble(42,
                    rating.userRating!!.toDouble())
            } else {
                androidx.activity.l_2.h(statement, 33, 34, 35, 36)
                androidx.activity.l_2.h(statement, 37, 38, 39, 40)
                statement.bindNull(41)
                statement.bindNull(42)
            }
            val userAction: UserAction? = entity.userAction
            if (userAction != null) {
                // Uses the same dateConverter instance as the insert path, so an inserted row and
                // an updated row format the same date identically.
                val collectedAt: String? = this@EpisodeDao.dateConverter.fromDate(userAction.collected_at)
                if (collectedAt == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindString(43, collectedAt)
                }
                val watchedAt: String? = this@EpisodeDao.dateConverter.fromDate(userAction.watched_at)
                if (watchedAt == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindString(44, watchedAt)
                }
                val watchlistAt: String? = this@EpisodeDao.dateConverter.fromDate(userAction.watchlist_at)
                if (watchlistAt == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindString(45, watchlistAt)
                }
                val focusAt: String? = this@EpisodeDao.dateConverter.fromDate(userAction.focus_at)
                if (focusAt == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindString(46, focusAt)
                }
                statement.bindLong(47, userAction.plays)
                statement.bindLong(48, userAction.position)
            } else {
                androidx.activity.l_2.h(statement, 43, 44, 45, 46)
                statement.bindNull(47)
                statement.bindNull(48)
            }
            // _id is bound both as the new value at 1 and as the match key here. Because the two
            // are equal, the matched row keeps its id. An entity whose _id has no row updates
            // nothing.
            statement.bindLong(49, entity._id)
        }
    }

    /**
     * Runs last, after updateAdapter is set.
     */
    init {
        // The instance is not kept.
        EpisodeDeleteAllStatement(database)
    }
}
