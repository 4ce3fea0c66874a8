/*
 * Wraps one persisted EntityBase as a UI model compared by value.
 */
package app.ui.model

import com.domain.persistence.entities.EntityBase

data class RecommendationData(val entityBase: EntityBase)
