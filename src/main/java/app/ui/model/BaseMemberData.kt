/*
 * Wraps a TMDB BaseMember so it can be passed as UI data.
 */
package app.ui.model

import com.uwetrottmann.tmdb2.entities.BaseMember

data class BaseMemberData(val member: BaseMember)
