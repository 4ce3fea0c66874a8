package app.episodes

import com.domain.persistence.entities.ProviderEntity
import java.util.ArrayList

/**
 * Providers are identified by authority; the delete and update statements in ProviderDaoImpl match
 * on that column.
 */
interface ProviderDao {
    fun getAllProviders(): ArrayList<ProviderEntity?>?

    fun insertProvider(provider: ProviderEntity?): Long

    fun updateProvider(provider: ProviderEntity?): Int

    fun deleteProviderByAuthority(authority: String?)

    fun upsertProvider(provider: ProviderEntity)
}
