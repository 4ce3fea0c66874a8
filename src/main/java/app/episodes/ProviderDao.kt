/*
 * Declares reading, inserting, updating, deleting by authority and upserting ProviderEntity rows;
 * ProviderDaoImpl supplies the SQL behind each call.
 */
package app.episodes

import com.domain.persistence.entities.ProviderEntity

interface ProviderDao {
    fun getAll(): List<ProviderEntity>

    fun insert(provider: ProviderEntity): Long

    fun update(provider: ProviderEntity): Int

    fun deleteByAuthority(authority: String)

    fun upsertProvider(provider: ProviderEntity)
}
