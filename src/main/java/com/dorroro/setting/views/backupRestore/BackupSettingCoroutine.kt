/*
 * Saves every shared preference into the document at the given Uri, on the IO dispatcher. The
 * preference manager's key-value map is Java-serialized into a byte array. That array is written
 * as a big-endian 8-byte length followed by its bytes. If the preference manager has no shared
 * preferences, nothing is written.
 */
package com.dorroro.setting.views.backupRestore

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

suspend fun BackupRestoreFragment.backupSettingCoroutine(uri: Uri) = withContext(Dispatchers.IO) {
    try {
        requireContext().contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    } catch (e: SecurityException) {
        logging.Logger.error(e.toString())
    }
    preferenceManager.sharedPreferences?.let { pref ->
        val prefKeyValMap = pref.all

        // Convert Map to ByteArray
        val prefByte: ByteArray?
        val baOutStream = ByteArrayOutputStream()
        try {
            val objectOutStream = ObjectOutputStream(baOutStream)
            objectOutStream.writeObject(prefKeyValMap)
        } catch (ex: IOException) {
            // On a serialization error the stack trace is printed, and whatever bytes the buffer
            // already holds are still written below.
            ex.printStackTrace()
        }
        prefByte = baOutStream.toByteArray()

        prefByte?.let { prefBytes ->
            requireContext().contentResolver.openFileDescriptor(uri, "rw")!!.use { backupParcelDescriptor ->
            val backupFileDescriptor = backupParcelDescriptor.fileDescriptor
            FileOutputStream(backupFileDescriptor).use { backupFileOutput ->
            DataOutputStream(backupFileOutput).use { backupDataOutput ->

            backupDataOutput.apply {
                // Example: a 300-byte serialized map is stored as 8 length bytes followed by 300
                // data bytes.
                writeLong(prefBytes.size.toLong())
                write(prefBytes)
                close()
            }

            backupFileOutput.close()
            } } }
        }
    }
}
