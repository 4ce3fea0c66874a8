package com.prisator

import com.domain.persistence.MVDatabase

/** Test helper: close() drops the app's process-wide database after a test. */
object AppViewModels {
    fun close() {
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
