/*
 * Rewrites an existing SeasonEntity row as a Room update adapter. bind() fills the seventeen SET
 * values in the same order and with the same null and boolean handling as the insertion adapter,
 * then binds the entity's _id again as the WHERE key. UPDATE OR REPLACE means that a change
 * clashing with a unique constraint on another row replaces that row instead of failing. Genres
 * are serialized through the owning DAO's seasonEntityConverters.
 */
package app.episodes;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.SeasonEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeasonUpdateAdapter extends EntityDeletionOrUpdateAdapter
{
    /**
     * Owning DAO; here it is read only for its seasonEntityConverters when genres are turned into
     * text.
     */
    public final SeasonDaoImpl converters;
    
    public SeasonUpdateAdapter(final SeasonDaoImpl converters, final MVDatabase mvDatabase) {
        super(mvDatabase);
        this.converters = converters;
    }
    
    @Override
    public final String createQuery() {
        // Unlike the insert statement there is no nullif here, so an _id of 0 is written as 0 and
        // also matched as 0.
        return "UPDATE OR REPLACE `SeasonEntity` SET `_id` = ?,`season_id` = ?,`series_id` = ?,`season_number` = ?,`is_completed` = ?,`is_aired` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ? WHERE `_id` = ?";
    }
    
    @Override
    public final void bind(final SupportSQLiteStatement rdDownloadedLoadObserver, final Object o) {
        final SeasonEntity seasonEntity = (SeasonEntity)o;
        // Positions 1 to 17 follow the SET list order; the _id set here is the same value bound as
        // the WHERE key, so the row keeps its key.
        rdDownloadedLoadObserver.bindLong(1, seasonEntity.get_id());
        rdDownloadedLoadObserver.bindLong(2, seasonEntity.getTvdbID());
        rdDownloadedLoadObserver.bindLong(3, seasonEntity.getTvdbShowID());
        rdDownloadedLoadObserver.bindLong(4, seasonEntity.getNumber());
        long completed;
        // Booleans are written as 1 or 0 because SQLite has no boolean column type.
        if (seasonEntity.getCompleted()) {
            completed = 1L;
        }
        else {
            completed = 0L;
        }
        rdDownloadedLoadObserver.bindLong(5, completed);
        long aired;
        if (seasonEntity.getAired()) {
            aired = 1L;
        }
        else {
            aired = 0L;
        }
        rdDownloadedLoadObserver.bindLong(6, aired);
        final GeneralInfo general = seasonEntity.getGeneral();
        // A null GeneralInfo sets all eleven of its columns to NULL; otherwise each nullable field
        // binds either NULL or its value.
        if (general != null) {
            if (general.getTitle() == null) {
                rdDownloadedLoadObserver.bindNull(7);
            }
            else {
                rdDownloadedLoadObserver.bindString(7, general.getTitle());
            }
            if (general.getOriginalTitle() == null) {
                rdDownloadedLoadObserver.bindNull(8);
            }
            else {
                rdDownloadedLoadObserver.bindString(8, general.getOriginalTitle());
            }
            if (general.getOverview() == null) {
                rdDownloadedLoadObserver.bindNull(9);
            }
            else {
                rdDownloadedLoadObserver.bindString(9, general.getOverview());
            }
            // releaseDate is bound unconditionally as a long whenever GeneralInfo is present.
            rdDownloadedLoadObserver.bindLong(10, general.getReleaseDate());
            if (general.getPoster() == null) {
                rdDownloadedLoadObserver.bindNull(11);
            }
            else {
                rdDownloadedLoadObserver.bindString(11, general.getPoster());
            }
            if (general.getBackdrop() == null) {
                rdDownloadedLoadObserver.bindNull(12);
            }
            else {
                rdDownloadedLoadObserver.bindString(12, general.getBackdrop());
            }
            if (general.getTagLine() == null) {
                rdDownloadedLoadObserver.bindNull(13);
            }
            else {
                rdDownloadedLoadObserver.bindString(13, general.getTagLine());
            }
            if (general.getLogo() == null) {
                rdDownloadedLoadObserver.bindNull(14);
            }
            else {
                rdDownloadedLoadObserver.bindString(14, general.getLogo());
            }
            if (general.getRuntime() == null) {
                rdDownloadedLoadObserver.bindNull(15);
            }
            else {
                // runtime is unboxed only after its null check, so a missing runtime writes NULL
                // instead of throwing.
                rdDownloadedLoadObserver.bindLong(15, general.getRuntime().intValue());
            }
            // Genres are converted first, and the converter's result decides between binding NULL
            // and binding text.
            final String genres = converters.seasonEntityConverters.listToString(general.getGenres());
            if (genres == null) {
                rdDownloadedLoadObserver.bindNull(16);
            }
            else {
                rdDownloadedLoadObserver.bindString(16, genres);
            }
            if (general.getCertification() == null) {
                rdDownloadedLoadObserver.bindNull(17);
            }
            else {
                rdDownloadedLoadObserver.bindString(17, general.getCertification());
            }
        }
        else {
            // Positions 7 through 17 clear the same eleven GeneralInfo columns, releaseDate at 10
            // included.
            rdDownloadedLoadObserver.bindNull(7); rdDownloadedLoadObserver.bindNull(8); rdDownloadedLoadObserver.bindNull(9); rdDownloadedLoadObserver.bindNull(10);
            rdDownloadedLoadObserver.bindNull(11); rdDownloadedLoadObserver.bindNull(12); rdDownloadedLoadObserver.bindNull(13); rdDownloadedLoadObserver.bindNull(14);
            rdDownloadedLoadObserver.bindNull(15);
            rdDownloadedLoadObserver.bindNull(16);
            rdDownloadedLoadObserver.bindNull(17);
        }
        // Position 18 is the WHERE placeholder that follows the seventeen SET values, so an entity
        // with _id 12 updates only the row whose _id is 12.
        rdDownloadedLoadObserver.bindLong(18, seasonEntity.get_id());
    }
}
