/*
 * Exposes the given database; the config argument is not stored.
 */
package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import config.AppConfig

class LocalRecordAccess(
		val database : MVDatabase,
		appConfig : AppConfig) {


}
