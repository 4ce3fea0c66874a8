package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.usecases.trakt.LoadEntityDetailList
import search.Profile

/**
 * The local library with its detail loader, held for the search use case.
 */
class LocalSearchSource(
    val mvDatabase: MVDatabase,
    profile: Profile,
    val traktUseCase: LoadEntityDetailList,
)
