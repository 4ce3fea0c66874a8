/*
 * Room migration whose migrate step only runs the lambda given at construction for its start and
 * end versions.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FunctionMigration constructor(startVersion: Int, endVersion: Int, val migrateCallback: (SupportSQLiteDatabase) -> Unit ) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateCallback(database)
    }
}
