/*
 * Menu entry pairing an icon resource and label with an optional deeplink, entity or provider.
 */
package app.ui.model

import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.EntityBase

data class MenuItemData(
    val icon: Int,
    val name: String,
    val deeplink: String? = null,
    val entity: EntityBase? = null,
    val provider: ProviderEntity? = null
)
