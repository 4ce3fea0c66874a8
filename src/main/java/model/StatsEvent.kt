package model

import com.domain.network.api.trakt.services.model.stats.UserStats
import com.domain.usecases.ProviderEntry
import com.domain.usecases.RDDownloadedLoadObserver

/**
 * The Trakt stats panel of home (stats_view_panel), always at priority -999. StatsBinding reads
 * the field userStats; LoadTraktStats writes it as stats.
 */
class StatsEvent(@JvmField var userStats: UserStats? = null) :
    ProviderEntry(-999, RDDownloadedLoadObserver.STATS) {

    var stats: UserStats?
        get() = userStats
        set(value) {
            userStats = value
        }
}
