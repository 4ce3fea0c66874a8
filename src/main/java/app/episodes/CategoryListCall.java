/*
 * Reads the whole CategoryEntity table, newest update first, into a list for the Flow that
 * CategoryDaoImpl.observeAllCategories builds. Room calls it again after each table change, and
 * every run decodes the three enum columns through CategoryDaoImpl's converters. The query lives
 * as long as this callable and goes back to Room's pool in finalize.
 */
package app.episodes;

import android.database.Cursor;

import com.domain.persistence.entities.CategoryEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CategoryListCall implements Callable {
    public final CategoryDaoImpl categoryDao;
    public final androidx.room.RoomSQLiteQuery query;

    public CategoryListCall(CategoryDaoImpl categoryDao, androidx.room.RoomSQLiteQuery query) {
        this.categoryDao = categoryDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        CategoryDaoImpl categoryDaoImpl = this.categoryDao;
        // The query carries no arguments, so each run executes the same statement; only the table
        // contents differ between emissions.
        Cursor cursor = androidx.room.util.DBUtil.query(categoryDaoImpl.database, this.query, false);
        ArrayList<CategoryEntity> arrayList;
        try {
            int sourceIndex = CursorUtil.getColumnIndex(cursor, "category_source");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "category_type");
            int idIndex = CursorUtil.getColumnIndex(cursor, "category_id");
            int sourceTypeIndex = CursorUtil.getColumnIndex(cursor, "category_source_type");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
            int updateAtIndex = CursorUtil.getColumnIndex(cursor, "update_at");
            // An empty table yields an empty list, never null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A stored value outside the converter's cases aborts the whole list with
                // IllegalArgumentException; the cursor is still closed below.
                CategoryEntity.Source source = CategoryDaoImpl.stringToSource(categoryDaoImpl, cursor.getString(sourceIndex));
                CategoryEntity.Type type = CategoryDaoImpl.stringToType(categoryDaoImpl, cursor.getString(typeIndex));
                int id = cursor.getInt(idIndex);
                CategoryEntity.SourceType sourceType = CategoryDaoImpl.stringToSourceType(categoryDaoImpl, cursor.getString(sourceTypeIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long updateAt = cursor.getLong(updateAtIndex);
                arrayList.add(new CategoryEntity(source, type, id, sourceType, name, updateAt));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
