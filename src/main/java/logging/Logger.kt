package logging

import android.util.Log

/**
 * The app's log, under one tag.
 */
object Logger {
    private const val TAG = "starone"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun info(message: String) {
        Log.i(TAG, message.toString())
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    /** The logger itself, for callers that go through an instance. */
    val instance: Logger get() = this
}
