/*
 * Stores and reads the ProviderEntity table through Room. The init block builds an insert adapter,
 * an update adapter and a shared delete-by-authority statement, and the public methods run these
 * inside their own transactions. Updates and deletes match rows by authority. The enum columns
 * type and showType travel as their name strings through the four private converters, and selected
 * travels as 0 or 1. getAll reads rows back through the same conversions in reverse, and
 * upsertProvider chains insert then update.
 */
package app.episodes

import android.database.Cursor
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomSQLiteQuery
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.ProviderSourceType
import com.domain.persistence.entities.ProviderType
import java.util.ArrayList

class ProviderDaoImpl(database: androidx.room.RoomDatabase) :
    ProviderDao {
    /**
     * Room database that every adapter and statement below is bound to; all queries and
     * transactions run on it.
     */
    val database: androidx.room.RoomDatabase

    /**
     * Writes all seven columns with INSERT OR REPLACE, so a row that clashes on a unique
     * constraint is replaced instead of making the insert fail.
     */
    val insertAdapter: androidx.room.EntityInsertionAdapter<ProviderEntity?>

    /**
     * Rewrites every column of the row whose authority matches the entity's own authority.
     */
    val updateAdapter: EntityDeletionOrUpdateAdapter<ProviderEntity>

    /**
     * Shared DELETE statement; deleteByAuthority acquires it, binds one authority and must release
     * it afterwards so it can be reused.
     */
    val deleteByAuthorityStatement: SharedSQLiteStatement

    init {
        this.database = database
        this.insertAdapter = object : androidx.room.EntityInsertionAdapter<ProviderEntity?>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `ProviderEntity` (`authority`,`packageName`,`title`,`description`,`selected`,`type`,`showType`) VALUES (?,?,?,?,?,?,?)"
            }

            // Placeholders follow the query's column order: 1 authority, 2 packageName, 3 title, 4
            // description, 5 selected, 6 type, 7 showType. A null text is bound as SQL NULL.
            override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: ProviderEntity?) {
                if (entity!!.authority == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.authority)
                }
                if (entity.packageName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.packageName)
                }
                if (entity.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.title)
                }
                if (entity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.description)
                }
                // Boolean.compare(selected, false) yields 1 for true and 0 for false, so selected
                // is stored as an integer flag.
                val tmp: Int = java.lang.Boolean.compare(entity.selected, false)
                statement.bindLong(5, tmp.toLong())
                // Enum columns are stored by constant name, e.g. ProviderType.External is bound as
                // the text External.
                val _tmp: String? = providerTypeToString(entity.type)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp)
                }
                val _tmp_1: String? = providerSourceTypeToString(entity.showType)
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp_1)
                }
            }
        }
        ProviderDeleteAdapter(database)
        this.updateAdapter = object : EntityDeletionOrUpdateAdapter<ProviderEntity>(database) {
            override fun createQuery(): String {
                return "UPDATE OR REPLACE `ProviderEntity` SET `authority` = ?,`packageName` = ?,`title` = ?,`description` = ?,`selected` = ?,`type` = ?,`showType` = ? WHERE `authority` = ?"
            }

            // Placeholders 1 to 7 set the columns in the same order and with the same conversions
            // as the insert adapter.
            override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: ProviderEntity) {
                if (entity.authority == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.authority)
                }
                if (entity.packageName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.packageName)
                }
                if (entity.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.title)
                }
                if (entity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.description)
                }
                val tmp: Int = java.lang.Boolean.compare(entity.selected, false)
                statement.bindLong(5, tmp.toLong())
                val _tmp: String? = providerTypeToString(entity.type)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp)
                }
                val _tmp_1: String? = providerSourceTypeToString(entity.showType)
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp_1)
                }
                // Placeholder 8 feeds the WHERE clause and is bound from the same authority as
                // placeholder 1, so the matched row keeps its authority.
                if (entity.authority == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.authority)
                }
            }
        }
        ProviderDeleteAllStatement(database)
        this.deleteByAuthorityStatement = ProviderDeleteByAuthorityStatement(database)
        ResetSelectedProviderStatement(database)
    }

    /**
     * Reads every row in one query. The finally block closes the cursor and releases the pooled
     * query even when mapping a row throws.
     */
    override fun getAll(): ArrayList<ProviderEntity> {
        val _sql: String = "SELECT * FROM ProviderEntity"
        val _statement: RoomSQLiteQuery? = RoomSQLiteQuery.acquire(_sql, 0)
        // Room check that rejects this blocking call when it is made under a suspending
        // transaction's context.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor? = androidx.room.util.query(database, (_statement)!!, false)
        try {
            // Columns are found by name, and getColumnIndexOrThrow throws when a column is
            // missing, so renaming a column breaks this read.
            val _cursorIndexOfAuthority: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor!!, "authority")
            val _cursorIndexOfPackageName: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "packageName")
            val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfSelected: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "selected")
            val _cursorIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfShowType: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "showType")
            // Pre-sized to the cursor's row count; an empty table gives an empty list.
            val _result: ArrayList<ProviderEntity> = ArrayList<ProviderEntity>(
                _cursor.getCount()
            )
            while (_cursor.moveToNext()) {
                val _item: ProviderEntity
                val _tmpAuthority: String?
                if (_cursor.isNull(_cursorIndexOfAuthority)) {
                    _tmpAuthority = null
                } else {
                    _tmpAuthority = _cursor.getString(_cursorIndexOfAuthority)
                }
                val _tmpPackageName: String?
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpSelected: Boolean
                // Any non-zero integer reads as true, the inverse of the 0/1 the adapters write.
                val _tmp: Int = _cursor.getInt(_cursorIndexOfSelected)
                _tmpSelected = _tmp != 0
                val _tmpType: ProviderType?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType)
                }
                // Text in type other than the two known names makes the converter throw
                // IllegalArgumentException, which aborts the whole read.
                _tmpType = providerTypeFromString(_tmp_1)
                val _tmpShowType: ProviderSourceType?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfShowType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfShowType)
                }
                _tmpShowType = providerSourceTypeFromString(_tmp_2)
                // authority, packageName, title, type and showType are forced non-null, so a row
                // holding NULL in any of them throws NullPointerException. Only description may
                // stay null.
                _item = ProviderEntity(
                    _tmpAuthority!!,
                    _tmpPackageName!!,
                    _tmpTitle!!,
                    _tmpDescription,
                    _tmpSelected,
                    _tmpType!!,
                    _tmpShowType!!
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor!!.close()
            _statement!!.release()
        }
    }

    /**
     * Runs the insert in its own transaction and returns the new row id. If the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
     */
    override fun insert(provider: ProviderEntity): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result: Long = insertAdapter.insertAndReturnId(provider)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    override fun update(provider: ProviderEntity): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // handle returns the number of rows changed, which is 0 when no stored authority
            // matches.
            val _total: Int = 0 + updateAdapter.handle(provider!!)
            database.setTransactionSuccessful()
            return _total
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteByAuthority(authority: String) {
        database.assertNotSuspendingTransaction()
        // The authority is bound before the transaction opens. The finally block both ends the
        // transaction and hands the statement back for reuse, even when the delete fails.
        val _stmt: androidx.sqlite.db.SupportSQLiteStatement = deleteByAuthorityStatement.acquire()
        if (authority == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, authority)
        }
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteByAuthorityStatement.release(_stmt)
        }
    }

    /**
     * insert writes or replaces the row, then update rewrites the row with the same authority
     * using the same values. The two run in separate transactions, so a failure in update leaves
     * the insert committed.
     */
    override fun upsertProvider(provider: ProviderEntity) {
        insert(provider)
        update(provider)
    }

    /**
     * Maps each enum constant to its exact name and null to null; a value without a branch throws
     * IllegalArgumentException.
     */
    private fun providerTypeToString(_value: ProviderType?): String? {
        when (_value) {
            null -> return null
            ProviderType.Internal -> return "Internal"
            ProviderType.External -> return "External"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
        }
    }

    /**
     * Case-sensitive inverse of providerTypeToString that accepts only Internal and External, so
     * text such as internal throws.
     */
    private fun providerTypeFromString(_value: String?): ProviderType? {
        when (_value) {
            null -> return null
            "Internal" -> return ProviderType.Internal
            "External" -> return ProviderType.External
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Same scheme as providerTypeToString: constant name out, null kept as null.
     */
    private fun providerSourceTypeToString(_value: ProviderSourceType?): String? {
        when (_value) {
            null -> return null
            ProviderSourceType.SHOW_ON_APP -> return "SHOW_ON_APP"
            ProviderSourceType.SHOW_ON_OTHER_APP -> return "SHOW_ON_OTHER_APP"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
        }
    }

    /**
     * Case-sensitive inverse of providerSourceTypeToString; any other text throws
     * IllegalArgumentException.
     */
    private fun providerSourceTypeFromString(_value: String?): ProviderSourceType? {
        when (_value) {
            null -> return null
            "SHOW_ON_OTHER_APP" -> return ProviderSourceType.SHOW_ON_OTHER_APP
            "SHOW_ON_APP" -> return ProviderSourceType.SHOW_ON_APP
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }
}
