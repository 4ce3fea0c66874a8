package com.domain.persistence

import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * Lists of strings (genres, directors, writers, stars) are stored as a JSON array text.
 */
class Converters {
    @TypeConverter
    fun stringToList(value: String?): List<String>? =
        value?.let { text -> JSONArray(text).let { array -> List(array.length()) { array.getString(it) } } }

    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.let { JSONArray(it).toString() }
}
