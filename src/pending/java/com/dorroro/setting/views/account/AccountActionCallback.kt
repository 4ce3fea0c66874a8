package com.dorroro.setting.views.account

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.views.account.premiumize.PremiumizePreferenceFragment
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer
import com.google.android.exoplayer2.ext.vp9.VpxDecoder
import com.google.android.exoplayer2.g1_2
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.o0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.vungle.warren.utility.e_2
import dc.y_2
import l9.k_2
import logging.Logger
import navigation.NavigationHelper
import z9.q_2

// One callback object shared by several unrelated callers; mode selects the behaviour.
class AccountActionCallback(private val target:Any,
                            private val mode:Int) :Preference.OnPreferenceClickListener,
    n7.b_2.a_2<Any?>, q_2.a_2<Any?>,
    com.google.android.exoplayer2.decoder.a_2.a_3<com.google.android.exoplayer2.decoder.a_2>,
    b8.i_2, bc.a_2,
    Continuation<Any,Any> {


    /**
     * Returns true only when the task succeeded. A report file that cannot be deleted still counts
     * as sent and only logs a warning. On failure the task's exception is logged and false is
     * returned.
     */
    override fun then(task: Task<Any>): Any {
        var reportSent = false

        if(task.isSuccessful){
            val result = task.result as y_2
            a0.e_2.n.z("Crashlytics report successfully enqueued to DataTransport: " + result.c())
            val report = result.b()
            if (report.delete()) {
                a0.e_2.n.z("Deleted report file: " + report.path)
            } else {
                a0.e_2.n.W(
                    "Crashlytics could not delete report file: " + report.path,
                    null
                )
            }
            reportSent = true
        }else{
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
        }

        return reportSent
    }

    override fun k(): Any? {

        return (target as m7.d_2).C()
    }

    override fun a(bundle: Bundle?) {
        (target as zb.a_2).a.a(bundle)
    }

    /**
     * The uri and headers are ignored, so the result is the same as from b().
     */
    override fun c(uri: Uri?, headers: Map<*, *>?): Array<b8.e_2> {

        return b()
    }
    /**
     * Always returns a one-element array; factory.b(format) decides which kind of element it
     * holds.
     */
    override fun b(): Array<b8.e_2> {


        val format = (target as o0_2)
        val factory = l9.j_2.a
        return arrayOf(
            if (factory.b(format)) {
                k_2(
                    factory.a(format), format
                )
            } else {
                z8.h_2.b_2(format)
            }
        )

    }
    /**
     * Mode 0 needs an AccountPreferenaceFragment as target and any other mode a
     * PremiumizePreferenceFragment. A wrong target throws ClassCastException.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 -> {
                val fragment = target as AccountPreferenaceFragment
                NavigationHelper.navigate(
                    e_2.Y(fragment),
                    R.id.realDebirdPreferenceFragment
                )
            }
            else ->  {
                val fragment = target as PremiumizePreferenceFragment
                Logger.log("lgout clicked")
                // Logout blanks the stored info, client id and expiry. The "" value makes the
                // accounts screen show login on resume. commit writes synchronously, so the values
                // are stored before navigating away.
                fragment.preferenceManager.sharedPreferences!!.edit()
                    .putString("premiumize-oauth-settings", "")
                    .putString("premiumize.clientid", "")
                    .putLong("premiumize.access_token_expiry", 0)
                    .commit()
                NavigationHelper.navigate(
                    e_2.Y(fragment),
                    R.id.accountsFragment
                )
            }
        }

        return true
    }


    /**
     * Each mode needs a target and listener of matching types; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?) {

        when(mode){
            4-> {
                target as v9.k_2

                (listener as g1_2.c_2).f0(target)
            }
            5 ->{
                target as n_2
                (listener as g1_2.c_2).I(target)
            }
            6 -> {
                (listener as q7.b_2).X()
            }
            else -> {
                target as w7.h_2
                (listener as g1_2.c_2).D(target.r_2)

            }
        }


    }


    /**
     * Mode 8 hands a SimpleDecoderOutputBuffer to the flac target; every other mode expects a
     * VpxDecoder and a VideoDecoderOutputBuffer.
     */
    override fun h(buffer: com.google.android.exoplayer2.decoder.a_2) {

        when(mode){
            8->{
                target as com.google.android.exoplayer2.ext.flac.b_2
                target.j(buffer as SimpleDecoderOutputBuffer)
            }

            else ->{
                target as VpxDecoder
                target.l(buffer as VideoDecoderOutputBuffer)
            }


        }
    }


}
