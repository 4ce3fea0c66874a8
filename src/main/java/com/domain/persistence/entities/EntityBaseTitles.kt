package com.domain.persistence.entities

/** The title a player shows for this item ("..." is the callers' fallback when there is no item). */
val EntityBase.title: String?
    get() = general?.title

/** The item's running time in milliseconds, from its runtime in minutes (0 when unknown). */
val EntityBase.duration: Long
    get() = (general?.runtime ?: 0) * 60_000L
