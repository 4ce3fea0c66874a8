/*
 * Room deletion adapter for SeasonEntity. For each entity passed in, it binds that entity's _id
 * into a single-parameter DELETE, so rows are matched by primary key alone.
 */
package app.episodes;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.SeasonEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeasonDeletionAdapter extends EntityDeletionOrUpdateAdapter
{
    public SeasonDeletionAdapter(final MVDatabase mvDatabase) {
        super(mvDatabase);
    }
    
    @Override
    public final String createQuery() {
        return "DELETE FROM `SeasonEntity` WHERE `_id` = ?";
    }
    
    @Override
    public final void bind(final SupportSQLiteStatement rdDownloadedLoadObserver, final Object o) {
        // Only _id is bound; every other field of the entity is ignored.
        rdDownloadedLoadObserver.bindLong(1, ((SeasonEntity)o).get_id());
    }
}
