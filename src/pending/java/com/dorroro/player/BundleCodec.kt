/*
 * Gathers many unrelated callbacks in one class so one instance can be passed wherever any of its
 * interfaces is expected. Only h reads type: 4 and 5 have their own branches and every other value
 * falls through to the branch that builds an r7.d_2 from five ints. The other methods ignore type;
 * apply, accept, invoke and f each cast their argument, and e parses one JSON object into an fc.r.
 */
package com.dorroro.player

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import b8.e_2
import b8.i_2
import c7.g_2
import com.google.android.exoplayer2.g1_2
import com.google.android.exoplayer2.h_2
import com.google.android.exoplayer2.j1
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.p0_2
import com.google.android.exoplayer2.u0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import l8.c_2
import m7.s_2
import n8.n_2
import n8.r
import z8.c0_2
import z9.n0_2
import z9.q_2

/**
 * Shared callback implementation; [type] selects which object [h] restores from a bundle.
 */
class BundleCodec(@JvmField val type: Int) : OnCompleteListener<Any?>, g_2, s_2.a_2, q_2.a_2, h_2.a_2,
    z9.g_2, t8.g_2.a_2, i_2, r.f, TextInputLayout.f, gc.a_2.a_3 {
    override fun h(bundle: Bundle?): h_2 {
        when (type) {
            4-> {
                // bundle!! throws NullPointerException when no bundle is given; the int defaults
                // to -1 when absent, and only its comparison with 0 goes to z9.a_2.a.
                val storedType = bundle!!.getInt(p0_2.a(0), -1)
                z9.a_2.a(storedType == 0)
                // The boolean at key 2 is read only when the one at key 1 is true, so a bundle
                // with only key 2 set still yields p0_2().
                return if (bundle.getBoolean(p0_2.a(1), false)) {
                    p0_2(bundle.getBoolean(p0_2.a(2), false))
                } else {
                    p0_2()
                }
            }
            5-> {
                val builder2 = u0_2.a_2()
                builder2.a = bundle!!.getCharSequence(u0_2.a(0))
                builder2.b = bundle.getCharSequence(u0_2.a(1))
                builder2.c = bundle.getCharSequence(u0_2.a(2))
                builder2.d = bundle.getCharSequence(u0_2.a(3))
                builder2.e = bundle.getCharSequence(u0_2.a(4))
                builder2.f = bundle.getCharSequence(u0_2.a(5))
                builder2.g = bundle.getCharSequence(u0_2.a(6))
                // The artwork bytes are cloned so the builder does not share the bundle's array;
                // the type stays null unless its key exists, since getInt would otherwise give 0.
                val artworkData: ByteArray? = bundle.getByteArray(u0_2.a(10))
                val artworkDataType: Int? = if (bundle.containsKey(u0_2.a(29))) bundle.getInt(u0_2.a(29)) else null
                builder2.j=artworkData?.clone()
                builder2.k=artworkDataType
                builder2.l= bundle!!.getParcelable(u0_2.a(11))
                builder2.w=bundle.getCharSequence(u0_2.a(22))
                builder2.x = bundle.getCharSequence(u0_2.a(23))
                builder2.y= bundle.getCharSequence(u0_2.a(24))
                builder2.B = bundle.getCharSequence(u0_2.a(27))
                builder2.C = bundle.getCharSequence(u0_2.a(28))
                builder2.D= bundle.getCharSequence(u0_2.a(30))
                builder2.E= bundle.getBundle(u0_2.a(1000))
                // Nested bundles under keys 8 and 9 go through j1.a.h; a missing key or null
                // bundle leaves the builder field untouched.
                if (bundle.containsKey(u0_2.a(8))) {
                    val bundle2 = bundle.getBundle(u0_2.a(8))
                    bundle2?.let {
                        builder2.h = j1.a.h(it) as j1
                    }
                }
                if (bundle.containsKey(u0_2.a(9))) {
                    val bundle3 = bundle.getBundle(u0_2.a(9))
                    bundle3?.let {
                        builder2.i = j1.a.h(it) as j1
                    }
                }
                // Each optional value is copied only when its key exists, because getInt and
                // getBoolean return 0 or false for absent keys and would overwrite the builder's
                // value.
                if (bundle.containsKey(u0_2.a(12))) {
                    builder2.m = bundle.getInt(u0_2.a(12))
                }
                if (bundle.containsKey(u0_2.a(13))) {
                    builder2.n = bundle.getInt(u0_2.a(13))
                }
                if (bundle.containsKey(u0_2.a(14))) {
                    builder2.o = bundle.getInt(u0_2.a(14))
                }
                if (bundle.containsKey(u0_2.a(15))) {
                    builder2.p = bundle.getBoolean(u0_2.a(15))
                }
                if (bundle.containsKey(u0_2.a(16))) {
                    builder2.q = bundle.getInt(u0_2.a(16))
                }
                if (bundle.containsKey(u0_2.a(17))) {
                    builder2.r= bundle.getInt(u0_2.a(17))
                }
                if (bundle.containsKey(u0_2.a(18))) {
                    builder2.s = bundle.getInt(u0_2.a(18))
                }
                if (bundle.containsKey(u0_2.a(19))) {
                    builder2.t = bundle.getInt(u0_2.a(19))
                }
                if (bundle.containsKey(u0_2.a(20))) {
                    builder2.u = bundle.getInt(u0_2.a(20))
                }
                if (bundle.containsKey(u0_2.a(21))) {
                    builder2.v = bundle.getInt(u0_2.a(21))
                }
                if (bundle.containsKey(u0_2.a(25))) {
                    builder2.z = bundle.getInt(u0_2.a(25))
                }
                if (bundle.containsKey(u0_2.a(26))) {
                    builder2.A = bundle.getInt(u0_2.a(26))
                }
                return u0_2(builder2)
            }
            else->{
                // Absent keys fall back to defaults, so an empty bundle gives 0, 0, 1, 1 and 0 in
                // constructor order.
                val contentType = if (bundle!!.containsKey(r7.d_2.b(0))) bundle.getInt(r7.d_2.b(0)) else 0
                val flags = if (bundle.containsKey(r7.d_2.b(1))) bundle.getInt(r7.d_2.b(1)) else 0
                val usage = if (bundle.containsKey(r7.d_2.b(2))) bundle.getInt(r7.d_2.b(2)) else 1
                val volumeControlType =
                    if (bundle.containsKey(r7.d_2.b(3))) bundle.getInt(r7.d_2.b(3)) else 1

                return r7.d_2(
                    contentType,
                    flags,
                    usage,
                    volumeControlType,
                    if (bundle.containsKey(r7.d_2.b(4))) bundle.getInt(r7.d_2.b(4)) else 0
                )
            }
        }
    }

    /**
     * uri and responseHeaders are ignored; each call gets a new one-element array holding a new
     * c_2.
     */
    override fun c(uri: Uri?, responseHeaders: Map<*, *>?): Array<e_2> {
       return createDefaultExtractors()
    }

    fun createDefaultExtractors(): Array<e_2> {
        val extractor = c_2()
        return arrayOf<e_2>(extractor)
    }

    // Codecs named "OMX.google..." or "c2.android..." score highest; the raw MTK decoder is rejected below 26.
    override fun f(info: Any?): Int {
        // Anything but n_2 throws ClassCastException; prefixes are compared case-sensitively and
        // any name matching no branch scores 0.
        val codecInfo = info as n_2
        val codecName = codecInfo.a

        return if (codecName.startsWith("OMX.google") ||
            codecName.startsWith("c2.android")
        ) {
            1
        } else if (n0_2.a < 26 && codecName == "OMX.MTK.AUDIO.DECODER.RAW") {
            -1
        } else {
            0
        }
    }

    override fun invoke(eventData: Any?) {
        // Each call builds a new o_2 from fixed arguments and passes it to b0; any other event
        // type throws ClassCastException.
        val listener = eventData as g1_2.c_2
        listener.b0(
            o_2(
                2, com.google.android.exoplayer2.n0_2(1), 1003
            )
        )
    }

    override fun apply(data: Any?): Any {
        // True when the cursor has at least one row, e.g. count 0 gives false and count 3 gives
        // true; the cursor is not closed here.
        return(data as Cursor).count > 0
    }

    override fun accept(element: Any?) {
        // Calls release on field b of the cast element.
        val timedText = (element as c0_2.b_2).b
        timedText.release()
    }

    override fun onComplete(task: Task<Any?>) {
       
    }
    override fun a(exception: Exception?) {
     
    }
    // Matches the ids "COMM" and "MLLT"; for version 2 the first three characters are enough.
    override fun d(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Only the fourth id is relaxed for version 2; with version 3, the first three of either
        // id but a different fourth return false.
        return (id0 == 0x43 && id1 == 0x4F && id2 == 0x4D && (id3 == 0x4D || version == 2)) ||
                (id0 == 0x4D && id1 == 0x4C && id2 == 0x4C && (id3 == 0x54 || version == 2))
    }
    @Throws(IOException::class)
    override fun e(reader: JsonReader?): Any {
        // Each property stays null until seen, which is how missing ones are found after the
        // object ends; a repeated key overwrites its earlier value.
        var id: kotlin.String? = null
        var priority:kotlin.Int? = null
        var flags: fc.c0_2? = null

        reader!!.beginObject()
        while (reader!!.hasNext()) {
            // Unknown names are skipped so extra fields do not break parsing.
            when (reader!!.nextName()) {
                "name" -> {
                    id = reader!!.nextString()
                    if (id == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> priority = reader!!.nextInt()
                "frames" -> flags = gc.a_2.c(reader!!, m5.b_2(20))
                else -> reader!!.skipValue()
            }
        }
        reader!!.endObject()

        // Every missing property goes into one message in fixed order, e.g. an object with only
        // importance gives "Missing required properties: name frames".
        var missing = ""
        if (id == null) {
            missing += " name"
        }
        if (priority == null) {
            missing += " importance"
        }
        if (flags == null) {
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }

        // These !! cannot fail, because the check above throws when any of the three is null.
        return fc.r(id!!,priority!!, flags!! )
    }
}
