/*
 * Implements many unrelated callback interfaces in one class. Each method casts the stored
 * callback, and often its argument, to the type it needs. The type value picks the branch where
 * one method serves several cases. apply() either POSTs a gzip-compressed JSON body and turns the
 * reply into a status result, or updates two log tables, or groups cursor rows by id. The
 * remaining methods forward events: they build format handlers, store a provider's value, colour
 * views from a palette, act on preference clicks, derive frame timing from a display and complete
 * a task source. Apart from the two constructor values no state is kept, and a callback of the
 * wrong type fails with ClassCastException.
 */
package com.prisator

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import android.view.Display
import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragment
import com.dorroro.setting.views.account.trakt.TraktPreferenceFragment
import com.dorroro.setting.views.backupRestore.BackupRestoreFragment
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer
import com.google.android.exoplayer2.ext.opus.OpusDecoder
import com.google.android.exoplayer2.g1_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.o0_2
import com.google.android.exoplayer2.u0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

// Dispatches the callbacks of several listener types; [type] selects the behaviour where an interface is shared
class MultiplexCallback(val callback: Any, val type: Int) : o0.g_2, b8.i_2, y1.b_2.d_2, Preference.e_2,
    m7.s_2.a_2<Any?, Any?>, z9.q_2.b_2<Any?>, z9.q_2.a_2<Any?>,
    com.google.android.exoplayer2.decoder.a_2.a_3<com.google.android.exoplayer2.decoder.a_2>, aa.p_2.b_2.a_2,
    tc.a_2.a_3<Any?>, Continuation<Any?, Any?> {

    /**
     * Builds a one-element array for the format in callback. It uses the l9.j_2.a instance's own
     * result when that instance's b() accepts the format, and otherwise wraps the format in
     * e6.m_2.b_2.
     */
    override fun a(): Array<b8.e_2> {
        val format = callback as o0_2
        val instance = l9.j_2.a
        return arrayOf(
            if (instance.b(format)) {
                l9.k_2(instance.a(format), format)
            } else {
                e6.m_2.b_2(format)
            }
        )
    }

    override fun apply(t: Any?): Any? {
        when (type) {
            // Type 6 sends data.b to data.a and returns a d7.b_2.b_3 holding the status code, an
            // optional redirect URL and a long read from the body. Failures before the response
            // map to 500 or 400.
            6 -> {
                return (callback as d7.b_2).let { emitter ->
                    val data = t as d7.b_2.a_2
                    val url = data.a
                    val requestTag = j7.a_2.c("CctTransportBackend")
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url))
                    }
                    val connection = data.a.openConnection() as HttpURLConnection
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the emitter's g field.
                    connection.connectTimeout = 30000
                    connection.readTimeout = emitter.g
                    connection.setDoOutput(true)
                    // Redirects are not followed here. A 301, 302 or 307 is handed back below
                    // together with its Location header.
                    connection.setInstanceFollowRedirects(false)
                    connection.setRequestMethod("POST")
                    connection.setRequestProperty(
                        "User-Agent",
                        java.lang.String.format(
                            "datatransport/%s android/",
                            "3.1.8"
                        )
                    )
                    connection.setRequestProperty("Content-Encoding", "gzip")
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Accept-Encoding", "gzip")
                    val apiKey = data.c
                    // The key header is sent only when data.c is non-null.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                    }
                    try {
                        // emitter.a writes data.b through the gzip stream. Closing that stream
                        // first, through use, writes the gzip trailer before the connection's
                        // output stream closes.
                        connection.getOutputStream().use { outputStream ->
                            GZIPOutputStream(outputStream).use { gzipOutputStream ->
                                emitter.a.a(BufferedWriter(OutputStreamWriter(gzipOutputStream)), data.b)
                            }
                        }
                    } catch (connectException: ConnectException) {
                        // ConnectException and UnknownHostException give 500, while other I/O and
                        // nc.b_2 failures give 400. The two specific catches must stay above
                        // IOException, their supertype, or they would never be reached.
                        j7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", connectException)
                        return@let d7.b_2.b_3(500, null, 0L)
                    } catch (unknownHostException: UnknownHostException) {
                        j7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostException)
                        return@let d7.b_2.b_3(500, null, 0L)
                    } catch (encodingException: nc.b_2) {
                        j7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException)
                        return@let d7.b_2.b_3(400, null, 0L)
                    } catch (ioException2: IOException) {
                        j7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", ioException2)
                        return@let d7.b_2.b_3(400, null, 0L)
                    }

                    // For example, a 307 with a Location header returns (307, that URL, 0), a 404
                    // returns (404, null, 0), and only a 200 reads the body.
                    val responseCode = connection.responseCode
                    val statusTag = j7.a_2.c("CctTransportBackend")
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode))
                    }
                    j7.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                    j7.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        val headerField = connection.getHeaderField("Location")
                        return@let d7.b_2.b_3(responseCode, URL(headerField), 0L)
                    }
                    if (responseCode != 200) {
                        return@let d7.b_2.b_3(responseCode, null, 0L)
                    }
                    return connection.getInputStream().use { inputStream ->
                        val inputStream2: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        // e7.n_2.a parses the reader, and its a field becomes the long in the
                        // result. Both streams are closed by the nested use blocks.
                        inputStream2.use { inputStream2 ->
                            d7.b_2.b_3(
                                responseCode,
                                null,
                                e7.n_2.a(
                                    BufferedReader(
                                        InputStreamReader(inputStream2)
                                    )
                                ).a
                            )
                        }
                    }
                }
            }
            7 -> {
                // Type 7 treats callback as m7.s_2 and t as an open database. It empties
                // log_event_dropped, writes logStorage.c.a() into last_metrics_upload_ms and
                // returns null.
                return (callback as m7.s_2).let { logStorage ->
                    val streamState = t as SQLiteDatabase
                    streamState.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The value is concatenated into the SQL text, and both statements run in
                    // order with no transaction opened here.
                    streamState.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                logStorage.c.a()
                    ).execute()
                    null
                }
            }
            else -> {
                // Any other type treats callback as a map of sets, filled from each cursor row:
                // column 0 is the key and columns 1 and 2 form a new m7.s_2.b_2. For example, rows
                // (5,a,b) and (5,c,d) leave two entries under key 5.
                return (callback as MutableMap<Long?, MutableSet<m7.s_2.b_2>>).let { map ->
                    val cursor = t as Cursor
                    // Reading starts from the cursor's current position, and the cursor is not
                    // closed here.
                    while (cursor.moveToNext()) {
                        val long = cursor.getLong(0)
                        var set = map[long]
                        // The set for a key is created on first sight. Later rows with the same
                        // key add to it, and equal entries collapse only as far as m7.s_2.b_2
                        // defines equality.
                        if (set == null) {
                            set = HashSet()
                            map[long] = set
                        }
                        set.add(
                            m7.s_2.b_2(
                                cursor.getString(1),
                                cursor.getString(2)
                            )
                        )
                    }
                    null
                }
            }
        }
    }

    override fun b(provider: tc.b_2<Any?>) {
        (callback as ac.b_2).let {
            // z simply mirrors whether debug logging is enabled for the FirebaseCrashlytics tag,
            // and the message is logged only then.
            var z = true
            if (!Log.isLoggable("FirebaseCrashlytics", 3)) {
                z = false
            }
            if (z) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            // The provider's value is stored in the reference held in it.b, replacing whatever
            // that reference held before.
            val crashlyticsNative = provider.get() as ac.a_2
            val atomic = it.b
            atomic.set(crashlyticsNative)
        }
    }

    /**
     * Ignores the uri and headers and returns the same result as a().
     */
    override fun c(uri: Uri, responseHeaders: Map<String, List<String>>): Array<b8.e_2> = a()

    override fun d(): Boolean {
        // The state is read through the ObjectRef on every call. The result is true only while it
        // is Loading, so it turns false once the ref holds a Success.
        val state = (callback as Ref.ObjectRef<*>).element as HomeState
        return when (state) {
            HomeState.Loading -> true
            is HomeState.Success -> false
        }
    }

    override fun e(palette: y1.b_2?) {
        (callback as l6.c_2.d_2).let {
            // Nothing changes when the palette or its a() result is null. Otherwise the background
            // takes d, the indicator takes h and both texts take g.
            if (palette != null) {
                val crntPalette = palette.a()
                if (crntPalette != null) {
                    val binding = it.u
                    binding.b.setBackgroundColor(crntPalette.d)
                    crntPalette.a()
                    binding.c.setIndicatorColor(crntPalette.h)
                    crntPalette.a()
                    binding.e.setTextColor(crntPalette.g)
                    crntPalette.a()
                    binding.d.setTextColor(crntPalette.g)
                }
            }
        }
    }

    /**
     * Wraps the flags in g1_2.b_2 and passes them to the listener's O. The cast of callback is
     * made but its value is not used.
     */
    override fun f(listener: Any?, flags: z9.k_2) {
        (callback as h0_2).let {
            (listener as g1_2.c_2).O(g1_2.b_2(flags))
        }
    }

    override fun g(preference: Preference) {
        // Type 3 passes R.id.realDebridFragment to the object returned for the fragment. Type 4
        // builds a sign-out dialog whose yes button goes to DialogActionListener type 4 and whose
        // no button goes to DialogClickListener2 type 6. Any other type calls launcher.a(null).
        when (type) {
            3 -> {
                (callback as RealDebirdPreferenceFragment).let {
                    com.vungle.warren.utility.e_2.Y(it).l(R.id.realDebridFragment, null, null)
                }
            }
            4 -> {
                (callback as TraktPreferenceFragment).let {
                    val builder = qa.b_2(it.requireContext(), 0)
                    builder.n(com.norbelor.starone.R.string.sign_out)
                    builder.a.f = it.getResources().getString(com.norbelor.starone.R.string.sign_out_msg)
                    builder.setPositiveButton(com.norbelor.starone.R.string.yes, DialogActionListener(it, 4))
                        .setNegativeButton(com.norbelor.starone.R.string.no, DialogClickListener2(6)).h()
                }
            }
            else -> {
                (callback as BackupRestoreFragment).let {
                    it.launcher.a(null)
                }
            }
        }
    }

    override fun h(buffer: com.google.android.exoplayer2.decoder.a_2) {
        (callback as OpusDecoder).j(buffer as SimpleDecoderOutputBuffer)
    }

    override fun i(display: Display?) {
        (callback as aa.p_2).let {
            if (display != null) {
                // k is the frame interval in nanoseconds and l is 80 percent of it, using integer
                // division. At 60 Hz, k is 16,666,666 and l is 13,333,332.
                it.k = (1000000000.0 / display.refreshRate).toLong()
                it.l = it.k * 80 / 100
            } else {
                z9.r.f(
                    "VideoFrameReleaseHelper",
                    "Unable to query display refresh rate"
                )
                // Without a display, both fields receive the same fixed negative value instead of
                // a measured interval.
                it.k = -9223372036854775807L
                it.l = -9223372036854775807L
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (type) {
            // Type 10 passes callback as u0_2 to L and type 11 passes it as o8.a_2 to s. Any other
            // type calls C() on a q7.b_2 listener without using callback.
            10 -> (listener as g1_2.c_2).L(callback as u0_2)
            11 -> (listener as g1_2.c_2).s(callback as o8.a_2)
            else -> (listener as q7.b_2).C()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (callback as TaskCompletionSource<Any?>).let { taskCompletionSource ->
            if (task.isSuccessful()) {
                taskCompletionSource.trySetResult(task.getResult())
            } else {
                taskCompletionSource.trySetException(task.getException()!!)
            }
            return null
        }
    }
}
