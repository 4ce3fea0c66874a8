/*
 * Restores preferences from a document the user picked, working on the IO dispatcher: the
 * length-prefixed bytes are read whole, deserialized through an ObjectInputStream that admits only
 * the names in restorableClassNames, and the resulting map is written into the fragment's shared
 * preferences in one commit.
 */
package com.dorroro.setting.views.backupRestore

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/**
 * Number is listed because deserializing an Integer, Long or Float also resolves its superclass
 * descriptor; any other name, a Double for one, makes resolveClass throw InvalidClassException and
 * the restore stops.
 */
private val restorableClassNames = setOf(
    "java.util.HashMap",
    "java.util.LinkedHashMap",
    "java.util.HashSet",
    "java.util.LinkedHashSet",
    "java.lang.Boolean",
    "java.lang.Integer",
    "java.lang.Long",
    "java.lang.Float",
    "java.lang.Number",
    "java.lang.String"
)

/**
 * Reads back what backupSettingCoroutine wrote (an 8-byte length, then the Java-serialized map of
 * every preference entry) and puts each entry into the preferences under its own type.
 */
suspend fun BackupRestoreFragment.restoreSettingCoroutine(uri: Uri) = withContext(Dispatchers.IO) {
    // A refused persistable grant is only logged, and reading goes on below.
    try {
        requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } catch (e: SecurityException) {
        logging.Logger.error(e.toString())
    }

    // The length prefix sizes the buffer, and readFully throws EOFException if the document ends
    // first.
    val prefBytes = DataInputStream(requireContext().contentResolver.openInputStream(uri)!!).use { input ->
        ByteArray(input.readLong().toInt()).also { input.readFully(it) }
    }
    val prefKeyValMap = object : ObjectInputStream(prefBytes.inputStream()) {
        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
            if (desc.name !in restorableClassNames) throw InvalidClassException(desc.name, "unexpected class in settings backup")
            return super.resolveClass(desc)
        }
    }.use { it.readObject() as Map<*, *> }

    // Entries are put over the current preferences without clearing them, so keys absent from the
    // backup keep their values.
    preferenceManager.sharedPreferences?.edit()?.apply {
        for ((key, value) in prefKeyValMap) {
            // A non-String key throws ClassCastException before commit, so none of the entries are
            // saved.
            val name = key as String
            @Suppress("UNCHECKED_CAST")
            when (value) {
                is Boolean -> putBoolean(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                is String -> putString(name, value)
                is Set<*> -> putStringSet(name, value as Set<String>)
            }
        }
    }?.commit()
}
