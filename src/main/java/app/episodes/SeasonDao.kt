/*
 * Declares a single insert for SeasonEntity; SeasonDaoImpl decides whether that becomes an insert
 * or an update.
 */
package app.episodes

import com.domain.persistence.entities.SeasonEntity

interface SeasonDao {
    fun insert(season: SeasonEntity): Long
}
