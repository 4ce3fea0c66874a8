package com.dorroro.setting.views.backupRestore

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import java.io.File

/**
 * Reads back what backupDbCoroutine wrote: for the main, -shm and -wal files, in that order, an
 * 8-byte length then the bytes, each written over its database file. The database is closed first,
 * so it reopens on the restored files.
 */
suspend fun BackupRestoreFragment.restoreDbCoroutine(uri: Uri) = withContext(Dispatchers.IO) {
    try {
        requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } catch (e: SecurityException) {
        logging.Logger.error(e.toString())
    }

    mvDatabase.close()

    DataInputStream(requireContext().contentResolver.openInputStream(uri)!!).use { input ->
        for (name in listOf("MVDatabase", "MVDatabase-shm", "MVDatabase-wal")) {
            val bytes = ByteArray(input.readLong().toInt())
            input.readFully(bytes)
            File(requireContext().getDatabasePath(name).absolutePath).writeBytes(bytes)
        }
    }
}
