/*
 * Groups unrelated callbacks in one class around a target of any type and an int mode. Each
 * interface method casts target to the type it needs, so an instance works only for the interfaces
 * that match the object it was built with, and any other call throws ClassCastException. Only
 * onPreferenceClick, invoke and releaseOutputBuffer read mode. The other methods ignore it.
 */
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
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.android.exoplayer2.text.SubtitleExtractor
import logging.Logger
import navigation.NavigationHelper
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.exoplayer2.ext.flac.FlacDecoder
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.UnknownSubtitlesExtractor
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.firebase.crashlytics.internal.Logger as CrashlyticsLogger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger

// One callback object shared by several unrelated callers; mode selects the behaviour.
class AccountActionCallback(private val target:Any,
                            private val mode:Int) :Preference.OnPreferenceClickListener,
    SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    ExtractorsFactory, AnalyticsEventLogger,
    Continuation<Any,Any> {


    /**
     * Runs after the Crashlytics send task completes. task.result is read only when isSuccessful,
     * and only then is the sent report file deleted. A failed delete is logged as a warning but
     * still counts as sent. On failure, the task's exception is logged and false is returned,
     * boxed as Any.
     */
    override fun then(task: Task<Any>): Any {
        var reportSent = false

        if(task.isSuccessful){
            val result = task.result as CrashlyticsReportWithSessionId
            CrashlyticsLogger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
            val report = result.reportFile
            if (report.delete()) {
                CrashlyticsLogger.getLogger().d("Deleted report file: " + report.path)
            } else {
                CrashlyticsLogger.getLogger().w(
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

    /**
     * Runs inside the synchronization guard with target as an EventStore and returns cleanUp()'s
     * result unchanged.
     */
    override fun execute(): Any? {

        return (target as EventStore).cleanUp()
    }

    /**
     * Forwards the bundle straight to the logger wrapped by the BlockingAnalyticsEventLogger in
     * target, not through that wrapper's own logEvent.
     */
    override fun logEvent(bundle: Bundle?) {
        (target as BlockingAnalyticsEventLogger).logger.logEvent(bundle)
    }

    /**
     * uri and headers are not read, so every call gives the same array as the no-argument
     * overload.
     */
    override fun createExtractors(uri: Uri, headers: Map<String, List<String>>): Array<Extractor> {

        return createExtractors()
    }
    /**
     * Returns exactly one extractor for the subtitle Format in target: a SubtitleExtractor when
     * the default decoder factory supports the format, otherwise an UnknownSubtitlesExtractor.
     */
    override fun createExtractors(): Array<Extractor> {


        val format = (target as Format)
        val factory = SubtitleDecoderFactory.DEFAULT
        return arrayOf(
            if (factory.supportsFormat(format)) {
                SubtitleExtractor(
                    factory.createDecoder(format), format
                )
            } else {
                UnknownSubtitlesExtractor(format)
            }
        )

    }
    /**
     * Mode 0 only navigates to the realDebirdPreferenceFragment destination. Any other mode signs
     * out of Premiumize.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 -> {
                val fragment = target as AccountPreferenaceFragment
                NavigationHelper.navigate(
                    findNavController(fragment),
                    R.id.realDebirdPreferenceFragment
                )
            }
            else ->  {
                val fragment = target as PremiumizePreferenceFragment
                Logger.log("lgout clicked")
                // Empties the stored Premiumize settings and client id and zeroes the expiry.
                // commit() writes synchronously, before navigation starts. An empty
                // premiumize-oauth-settings string decodes to null in
                // AccountPreferenaceFragment.onResume, which shows the entry as signed out.
                fragment.preferenceManager.sharedPreferences!!.edit()
                    .putString("premiumize-oauth-settings", "")
                    .putString("premiumize.clientid", "")
                    .putLong("premiumize.access_token_expiry", 0)
                    .commit()
                NavigationHelper.navigate(
                    findNavController(fragment),
                    R.id.accountsFragment
                )
            }
        }

        return true
    }


    /**
     * ListenerSet calls this once per listener. In each branch, a bare cast such as target as
     * Tracks throws if the type is wrong and otherwise smart-casts target for the call that
     * follows.
     */
    override fun invoke(listener: Any) {

        when(mode){
            4-> {
                target as Tracks

                (listener as Player.Listener).onTracksChanged(target)
            }
            5 ->{
                target as PlaybackException
                (listener as Player.Listener).onPlayerError(target)
            }
            // Mode 6 needs an AnalyticsListener and an EventTime target. The other branches need a
            // Player.Listener.
            6 -> {
                (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
            }
            else -> {
                // Any mode other than 4, 5 or 6, including 0, is treated as a cue update and
                // passes only the CueGroup's cue list.
                target as CueGroup
                (listener as Player.Listener).onCues(target.cues)

            }
        }


    }


    /**
     * Mode 8 expects a FlacDecoder with a SimpleDecoderOutputBuffer. Every other mode expects a
     * VpxDecoder with a VideoDecoderOutputBuffer, and a mismatched buffer throws
     * ClassCastException.
     */
    override fun releaseOutputBuffer(buffer: DecoderOutputBuffer) {

        when(mode){
            8->{
                target as FlacDecoder
                target.releaseOutputBuffer(buffer as SimpleDecoderOutputBuffer)
            }

            else ->{
                target as VpxDecoder
                target.releaseOutputBuffer(buffer as VideoDecoderOutputBuffer)
            }


        }
    }


}
