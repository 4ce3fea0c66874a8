/*
 * Takes a database and a detail loader but stores neither.
 */
package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.usecases.trakt.LoadEntityDetailList

class LocalTraktSync(
		mvDatabase : MVDatabase,
		loadEntityDetailList: LoadEntityDetailList) {


}
