/*
 * Wraps an entity for status emits; only entityBase is kept as a property.
 */
package com.domain.usecases.base

import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.EntityBase

class StatusUpdate(
        action : JobEntity.JobAction,
        source : DataSource,
        val entityBase : EntityBase)
