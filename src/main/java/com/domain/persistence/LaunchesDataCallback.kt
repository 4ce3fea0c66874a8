/*
 * Seeds a newly created Room database with provider and category rows read from a bundled JSON
 * resource. Room calls onCreate only when the database file is first created. The callback then
 * launches an IO coroutine that parses the resource with readLaunchesData, turns each entry's
 * strings into enum constants and inserts one entity per entry through the provider and category
 * DAOs. A JSONException ends the seeding at the entry that raised it; it is only logged, and rows
 * inserted before it stay.
 */
package com.domain.persistence

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.ProviderSourceType
import com.domain.persistence.entities.ProviderType
import com.dorroro.ads.R
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class LaunchesDataCallback(private val context: Context) : RoomDatabase.Callback() {

	companion object {
		/**
		 * Reads the whole raw resource as UTF-8 text and parses it as one JSON object; use closes
		 * the reader even when parsing throws.
		 */
		@Throws(JSONException::class)
		fun readLaunchesData(context: Context): JSONObject {
			val inputStream = context.resources.openRawResource(R.raw.launches_data)
			val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

			reader.use {
				return JSONObject(it.readText())
			}
		}
	}

	/**
	 * On create.
	 *
	 * Only on fresh installations of application
	 *
	 * @param db {@link SupportSQLiteDatabase}
	 */
	override fun onCreate(db: SupportSQLiteDatabase) {
		// The work runs on a new IO coroutine so onCreate returns at once, which means the seeded
		// rows can appear some time after the database is first opened.
		CoroutineScope(Dispatchers.IO).launch {
			val database = MVDatabase.Holder.getInstance(context)
			val providerDao = database.providerDao()
			try {
				val jsonObject = readLaunchesData(context)
				var jArray1 = jsonObject.getJSONArray("providers")
				if (jArray1 != null) {
					for (i in 0 until jArray1.length()) {
						val obj = jArray1.getJSONObject(i)
						val authority = obj.getString("authority")
						val packageName = obj.getString("packageName")
						val description = obj.getString("description")
						val title = obj.getString("title")
						val selected = obj.getBoolean("selected")
						val type = obj.getString("type")
						val showType = obj.getString("showType")

						// valueOf needs each string to equal a constant name exactly, case
						// included; any other text throws IllegalArgumentException.
						val providerType = ProviderType.valueOf(type)
						val providerSourceType = ProviderSourceType.valueOf(showType)

						val entity = ProviderEntity(
							authority, packageName, title,
							description, selected, providerType, providerSourceType
						)


						val insertedId = providerDao?.insert(entity)?.let {
							it
						}

						Logger.debug("insert $insertedId rows provider")
					}
				}

				val categoryDao = database.categoryDao()

				// The categories array reuses jArray1; getJSONArray throws JSONException when the
				// key is absent, so the provider rows stay but no categories are inserted.
				jArray1 = jsonObject.getJSONArray("categories")
				if (jArray1 != null) {
					for (i in 0 until jArray1.length()) {
						val obj = jArray1.getJSONObject(i)
						val categorySource = obj.getString("category_source")
						val categoryType = obj.getString("category_type")
						val categoryId = obj.getInt("category_id")
						val categorySourceType = obj.getString("category_source_type")
						val categoryName = obj.getString("category_name")

						val source = CategoryEntity.Source.valueOf(categorySource)
						val sourceType = CategoryEntity.SourceType.valueOf(categorySourceType)
						val typeCategory = CategoryEntity.Type.valueOf(categoryType)

						val entity = CategoryEntity(source, typeCategory, categoryId, sourceType, categoryName)

						val insertedId = categoryDao?.insertCategory(entity)?.let {
							it
						}

						Logger.debug("insert $insertedId rows categories")
					}
				}
			} catch (e: JSONException) {
				Logger.error("fillWithStartingNotes: $e")
			}
		}
	}
}
