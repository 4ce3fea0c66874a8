package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.usecases.LoadEpisodes
import config.AppConfig

/**
 * Only mvDatabase is kept; loadEpisodes and appConfig are not stored.
 */
class LocalTraktLinkAccess(
	val mvDatabase : MVDatabase,
	loadEpisodes : LoadEpisodes,
	appConfig : AppConfig) {
	

}
