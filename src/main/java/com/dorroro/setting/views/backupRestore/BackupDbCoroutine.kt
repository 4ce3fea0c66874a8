/*
 * Copies the MVDatabase main, -shm and -wal files, on the IO dispatcher, into the document at the
 * given Uri as one stream. Each file becomes a big-endian 8-byte length followed by its bytes,
 * always in the order main, shm, wal, so a reader must consume them in that order. A missing
 * database file or a null descriptor throws out of the coroutine.
 */
package com.dorroro.setting.views.backupRestore

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun BackupRestoreFragment.backupDbCoroutine(uri: Uri) = withContext(Dispatchers.IO) {
    try {
        // A refused persistable grant is only logged, and the copy still goes on.
        requireContext().contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    } catch (e: SecurityException) {
        logging.Logger.error(e.toString())
    }

    // Fails early when the database was never injected
    mvDatabase

    FileInputStream(requireContext().getDatabasePath("MVDatabase").absolutePath).use { mainDbBackup ->

    FileInputStream(requireContext().getDatabasePath("MVDatabase-shm").absolutePath).use { shmDbBackup ->

    FileInputStream(requireContext().getDatabasePath("MVDatabase-wal").absolutePath).use { walDbBackup ->

    requireContext().contentResolver.openFileDescriptor(uri, "rw")!!.use { backupPfd ->
    val backupFileDescriptor = backupPfd.fileDescriptor
    FileOutputStream(backupFileDescriptor).use { backupFileOutput ->
    val backupDataOutput = DataOutputStream(backupFileOutput)

    backupDataOutput.apply {
        // Example: a 4096-byte main file yields 8 length bytes followed by 4096 data bytes.
        writeLong(mainDbBackup.channel.size())
        write(mainDbBackup.readBytes())

        writeLong(shmDbBackup.channel.size())
        write(shmDbBackup.readBytes())

        writeLong(walDbBackup.channel.size())
        write(walDbBackup.readBytes())

        close()
    }
    backupFileOutput.close()

    mainDbBackup.close()
    shmDbBackup.close()
    walDbBackup.close()
    } } } } }
}
