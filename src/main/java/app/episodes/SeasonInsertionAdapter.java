/*
 * Writes SeasonEntity objects into the SeasonEntity table as a Room insertion adapter. createQuery
 * supplies an INSERT OR REPLACE with seventeen placeholders, and bind() fills them from one entity
 * in column order. The order is the key and identifiers, the season number, two booleans as 0 or
 * 1, and then the eleven GeneralInfo fields. Genres go through the owning DAO's
 * seasonEntityConverters, so the stored text is whatever that converter produces.
 */
package app.episodes;

import androidx.room.EntityInsertionAdapter;

import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.SeasonEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeasonInsertionAdapter extends EntityInsertionAdapter
{
    /**
     * Owning DAO; here it is read only for its seasonEntityConverters when genres are serialized.
     */
    public final SeasonDaoImpl converters;
    
    public SeasonInsertionAdapter(final SeasonDaoImpl converters, final MVDatabase mvDatabase) {
        super(mvDatabase);
        this.converters = converters;
    }
    
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so an entity with _id 0 is inserted without a
        // key of its own. Any other _id, for example 7, replaces an existing row 7 under OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `SeasonEntity` (`_id`,`season_id`,`series_id`,`season_number`,`is_completed`,`is_aired`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final void bind(final SupportSQLiteStatement rdDownloadedLoadObserver, final Object o) {
        final SeasonEntity seasonEntity = (SeasonEntity)o;
        // Parameter indexes are 1-based and must stay aligned with the column list in createQuery.
        rdDownloadedLoadObserver.bindLong(1, seasonEntity.get_id());
        rdDownloadedLoadObserver.bindLong(2, seasonEntity.getTvdbID());
        rdDownloadedLoadObserver.bindLong(3, seasonEntity.getTvdbShowID());
        rdDownloadedLoadObserver.bindLong(4, seasonEntity.getNumber());
        // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
        long completed;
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
        // A null GeneralInfo leaves all eleven of its columns NULL; otherwise each nullable field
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
            // releaseDate is bound unconditionally as a long, so it is NULL only when the whole
            // GeneralInfo is missing.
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
                // runtime is unboxed only after the null check above, so a missing runtime binds
                // NULL instead of throwing.
                rdDownloadedLoadObserver.bindLong(15, general.getRuntime().intValue());
            }
            // Genres are converted first, and the converter's result, not the list itself, decides
            // between NULL and text.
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
            // Positions 7 through 17 are the same eleven GeneralInfo columns as in the other
            // branch, releaseDate at 10 included.
            rdDownloadedLoadObserver.bindNull(7); rdDownloadedLoadObserver.bindNull(8); rdDownloadedLoadObserver.bindNull(9); rdDownloadedLoadObserver.bindNull(10);
            rdDownloadedLoadObserver.bindNull(11); rdDownloadedLoadObserver.bindNull(12); rdDownloadedLoadObserver.bindNull(13); rdDownloadedLoadObserver.bindNull(14);
            rdDownloadedLoadObserver.bindNull(15);
            rdDownloadedLoadObserver.bindNull(16);
            rdDownloadedLoadObserver.bindNull(17);
        }
    }
}
