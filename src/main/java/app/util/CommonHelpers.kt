/*
 * Forwards a DRM keys-loaded event to ExoPlayer listeners, taking the window index and media
 * period from the dispatcher given at construction. It also carries unrelated static helpers:
 * string builders that concatenate their arguments in order, flag-driven null checks, a four-pair
 * map filler, a warning logger, and a reflective loader returning the Android main dispatcher
 * factory.
 */
package app.util

import androidx.fragment.app.Fragment
import com.google.android.gms.measurement.internal.zzfr
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics as g_2
import kotlinx.coroutines.internal.MainDispatcherFactory as l_2
import com.google.android.exoplayer2.drm.DrmSessionEventListener as b_2
import com.google.android.exoplayer2.util.ListenerSet as q_2
import com.google.android.exoplayer2.util.Log as r

/** Event that notifies a [b_2] listener; also holds shared string and check helpers. */
class CommonHelpers(private val source: b_2.EventDispatcher, flag: Boolean, value: Int) : q_2.Event<Any> {

    /**
     * The listener must be a DrmSessionEventListener. Window index and media period are read from
     * source on each call.
     */
    override fun invoke(listener: Any) {
        (listener as b_2).onDrmKeysLoaded(source.windowIndex, source.mediaPeriodId)
    }

    companion object {

        @JvmStatic
        fun appendStrings(string1: String, charValue: Char): String {
            // Each overload appends in argument order onto a new builder, and null String
            // arguments append as "null". For example, ("a", null, "b", null) gives "anullbnull".
            return StringBuilder(string1).append(charValue).toString()
        }

        @JvmStatic
        fun appendStrings(string1: String, intValue: Int): String {
            return StringBuilder(string1).append(intValue).toString()
        }

        @JvmStatic
        fun appendStrings(string1: String, fragment: Fragment?, string2: String?): String {
            // The fragment is appended through its toString, or as "null".
            return StringBuilder(string1).append(fragment).append(string2).toString()
        }

        @JvmStatic
        fun appendStrings(string1: String, string2: String?, string3: String?, string4: String?): String {
            return StringBuilder(string1).append(string2).append(string3).append(string4)
                .toString()
        }

        @JvmStatic
        fun appendStrings(
            string1: String,
            string2: String?,
            string3: String?,
            string4: String?,
            string5: String?
        ): String {
            return StringBuilder(string1).append(string2).append(string3).append(string4)
                .append(string5).toString()
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, intValue: Int, string1: String?): String {
            // Unlike the other overloads, this appends to the caller's builder, which keeps the
            // added text after the call. For example, a builder holding "n=" with 5 and "!"
            // returns "n=5!".
            builder.append(intValue)
            builder.append(string1)
            return builder.toString()
        }

        @JvmStatic
        fun appendValues(string1: String, longValue: Long, string2: String?): StringBuilder {
            // Returns the builder itself rather than a string, so callers can keep appending.
            return StringBuilder(string1).append(longValue).append(string2)
        }

        @JvmStatic
        fun appendValues(string1: String?, string2: String?): StringBuilder {
            return StringBuilder().append(string1).append(string2)
        }

        /** Iterator over the bundled [l_2] implementations. */
        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun serviceIterator(): Iterator<l_2> {
            try {
                // Loads the class by name and calls its no-argument constructor, giving a
                // one-element iterator.
                return Arrays.asList<l_2>(Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory").getDeclaredConstructor().newInstance() as l_2).iterator()
            } catch (e: Throwable) {
                // Any failure, including a missing class or a constructor exception, surfaces as
                // ServiceConfigurationError with the original as its cause.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        /** Throws a parameter NPE when [present] is 0. */
        @JvmStatic
        fun requireParameter(present: Int, parameterName: String?) {
            // Any non-zero present value, negative included, returns without checking.
            if (present == 0) {
                g_2.checkNotNullParameter(null, parameterName)
            }
        }

        @JvmStatic
        fun putIntEntries(
            value1: Int,
            map: HashMap<String?, Int>,
            key1: String?,
            value2: Int,
            key2: String?,
            value3: Int,
            key3: String?,
            value4: Int,
            key4: String?
        ) {
            // Keys pair with values by position. A repeated key keeps the later value, so key1
            // equal to key3 leaves value3.
            map.put(key1, value1)
            map.put(key2, value2)
            map.put(key3, value3)
            map.put(key4, value4)
        }

        @JvmStatic
        fun logMessage(measurement: zzfr, message: String?) {
            measurement.zzay().zzk().zza(message)
        }

        /** Throws a [ClassCastException] for any non-null value. */
        @JvmStatic
        fun throwCastIfNotNull(value: Any?) {
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun appendAndLog(string1: String, intValue: Int, tag: String?) {
            // A null tag throws before anything is logged. The message is string1 followed by
            // intValue, so ("retry ", 2) logs "retry 2" at warning level.
            r.w(tag!!, StringBuilder(string1).append(intValue).toString())
        }

        /** Throws "<name> must not be null" when [present] is 0. */
        @JvmStatic
        fun requireValue(present: Int, name: String?) {
            if (present == 0) {
                throw NullPointerException(name + " must not be null")
            }
        }
    }
}
