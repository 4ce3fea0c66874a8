/*
 * Shared Room statement that deletes every row of the SeasonEntity table and takes no arguments to
 * bind.
 */
package app.episodes;

import androidx.room.SharedSQLiteStatement;

import com.domain.persistence.MVDatabase;

public final class SeasonDeleteAllStatement extends SharedSQLiteStatement
{
    public SeasonDeleteAllStatement(final MVDatabase mvDatabase) {
        super(mvDatabase);
    }
    
    @Override
    public final String createQuery() {
        return "DELETE FROM SeasonEntity";
    }
}
