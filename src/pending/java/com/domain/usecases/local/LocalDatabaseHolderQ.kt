package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import config.AppConfig

/**
 * Only mvDatabase is kept as a property; appConfig is not stored.
 */
class LocalDatabaseHolderQ constructor(val mvDatabase: MVDatabase, appConfig: AppConfig)
