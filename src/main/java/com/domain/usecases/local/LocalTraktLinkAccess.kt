package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.usecases.LoadEpisodes
import config.AppConfig

/**
 * Only the database is kept; loadEpisodes and appConfig are not stored.
 */
class LocalTraktLinkAccess(
	val database : MVDatabase,
	loadEpisodes : LoadEpisodes,
	appConfig : AppConfig) {
	

}
