package app.filesystem

import streams.DataSink
import streams.DataSource

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Access to files.
 */
interface FileSystem {
    /** Returns true if [file] exists on this file system. */
    fun exists(file:File):Boolean

    /** Returns the size of [file]. */
    fun size(file:File):Long

    /** Reads [file]. */
    @Throws(FileNotFoundException::class)
    fun openSource(file:File):DataSource

    /** Writes to [file]. */
    @Throws(FileNotFoundException::class)
    fun openSink(file:File):DataSink

    /** Appends to [file]. */
    @Throws(FileNotFoundException::class)
    fun openAppendSink(file:File):DataSink

    /** Deletes [file]. */
    @Throws(IOException::class)
    fun delete(file:File)

    /** Move [source] to [target]. */
    fun rename(source:File, target:File)

    /** Ensures that [directory] exists. */
    fun ensureDirectory(directory:File)

    companion object {
        // @JvmField lets Java read this as a static field with no getter. Every caller shares this
        // one SystemFileSystem, so it must hold no per-caller state.
        @JvmField
        val DEFAULT_IMPL: SystemFileSystem = SystemFileSystem()
    }
}
