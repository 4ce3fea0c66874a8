/*
 * Runs one prepared category query against the Room database and turns each row into a
 * CategoryEntity, in cursor order. CategoryDaoImpl binds the source before building it, then hands
 * it to Room's Flow builder or calls it directly. Its converters decode three text columns, and
 * finalize gives the query back to Room's pool.
 */
package app.episodes;

import android.database.Cursor;

import com.domain.persistence.entities.CategoryEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CategoryBySourceCall implements Callable {
    public final CategoryDaoImpl categoryDao;
    public final androidx.room.RoomSQLiteQuery query;

    public CategoryBySourceCall(CategoryDaoImpl categoryDao, androidx.room.RoomSQLiteQuery query) {
        this.categoryDao = categoryDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        CategoryDaoImpl categoryDaoImpl = this.categoryDao;
        Cursor cursor = androidx.room.util.DBUtil.query(categoryDaoImpl.database, this.query, false);
        ArrayList<CategoryEntity> arrayList;
        try {
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "category_source");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "category_type");
            int idIndex = CursorUtil.getColumnIndex(cursor, "category_id");
            int sourceTypeIndex = CursorUtil.getColumnIndex(cursor, "category_source_type");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
            int updateAtIndex = CursorUtil.getColumnIndex(cursor, "update_at");
            // Sized from the row count, so an empty result returns an empty list rather than null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A text value outside the converter's cases throws IllegalArgumentException out
                // of call().
                CategoryEntity.Source source = CategoryDaoImpl.stringToSource(categoryDaoImpl, cursor.getString(sourceIndex));
                CategoryEntity.Type type = CategoryDaoImpl.stringToType(categoryDaoImpl, cursor.getString(typeIndex));
                int id = cursor.getInt(idIndex);
                CategoryEntity.SourceType sourceType = CategoryDaoImpl.stringToSourceType(categoryDaoImpl, cursor.getString(sourceTypeIndex));
                // Name is the only column read behind an explicit NULL test, so a NULL name
                // becomes a null field.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long updateAt = cursor.getLong(updateAtIndex);
                arrayList.add(new CategoryEntity(source, type, id, sourceType, name, updateAt));
            }
        } finally {
            // Closed whether the loop finishes or a converter throws, so no cursor is left open.
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
