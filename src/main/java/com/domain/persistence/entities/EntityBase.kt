package com.domain.persistence.entities

/**
 * What movies, shows, episodes, categories and jobs share: two items are the same item when
 * [equals] says so, whatever their database row.
 */
interface EntityBase {
    fun equals(other: EntityBase): Boolean
}
