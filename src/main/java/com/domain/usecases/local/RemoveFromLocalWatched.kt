package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import config.AppConfig

/**
 * Only the database is kept as a property; appConfig is not stored.
 */
class RemoveFromLocalWatched constructor(val database: MVDatabase, appConfig: AppConfig)
