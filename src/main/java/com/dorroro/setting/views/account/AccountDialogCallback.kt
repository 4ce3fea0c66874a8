/*
 * Adapts one object to several callbacks around an owner and optional data of any type, which each
 * method casts as it needs. The callbacks are an event-store query, an upload-failure step, the
 * OpenSubtitles login dialog, and DRM or video-size analytics events. Only invoke reads mode.
 */
package com.dorroro.setting.views.account

import com.google.android.exoplayer2.video.VideoSize
import android.database.sqlite.SQLiteDatabase
import androidx.preference.Preference
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener

// One callback object shared by several unrelated callers; mode selects the behaviour.
class AccountDialogCallback(private val mode:Int,
                            private val owner:Any,
                            private val data:Any?) : Preference.OnPreferenceClickListener,
    SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Function<Any, Any>, ListenerSet.Event<Any> {


    /**
     * Checks whether any event is stored for the TransportContext in data. If database has no id
     * for that context, the answer is false.
     */
    override fun apply(database: Any): Any {
        owner as SQLiteEventStore
        data as TransportContext
        database as SQLiteDatabase

        val eventsContextId = SQLiteEventStore.getTransportContextId(database, data) ?: return false

        // Otherwise a LIMIT 1 query runs on owner.getDb(), and moveToNext() on its cursor is true
        // only when at least one row exists.
        val survey = owner
            .getDb()
            .rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(eventsContextId.toString()),
            ).run {
                SQLiteEventStore.tryWithCursor(this) { it.moveToNext() }
            }
        return survey
    }

    /**
     * Hands the Iterable in data to the uploader's event store as failed events. It returns null
     * because no value is needed.
     */
    override fun execute(): Any? {
        owner as Uploader
        data as Iterable<*>

        owner.eventStore.recordFailure(data)
        return null
    }

    /**
     * Each !! below throws if the inflated layout lacks that id. The form views, the fragment and
     * the clicked preference in data go to LoginFormClickListener, which validates the input and
     * starts the login.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {

        owner as AccountPreferenaceFragment
        data as Preference
        val view = owner.layoutInflater.inflate(R.layout.open_subtitles_login_dialog,null)
        val usernameLayout =  view.findViewById<TextInputLayout>(R.id.usernameInputLayout)
        val usernameEditText = view.findViewById<TextInputEditText>(R.id.usernameEditText)
        val passwordLayout =  view.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        val passwordEditText = view.findViewById<TextInputEditText>(R.id.passwordEditText)
        val errorText = view.findViewById<MaterialTextView>(R.id.textError)
        val loginButton = view.findViewById<MaterialButton>(R.id.loginButton)
        loginButton!!
            .setOnClickListener(
            LoginFormClickListener(
                usernameEditText!!,
                passwordEditText!!,
                usernameLayout!!,
                passwordLayout!!,owner,errorText!!,data
            ))

        // The shown dialog is kept in the fragment's dialog field, so it stays reachable after
        // this method returns.
        owner.dialog = MaterialAlertDialogBuilder(owner.requireContext())
            .setTitle(R.string.login)
            .setView(view)
            .show()

        return true
    }

    /**
     * owner is the EventTime in every branch, and mode picks the event.
     */
    override fun invoke(listener: Any) {
        listener as AnalyticsListener

        when(mode){
            3 ->{
               listener.onDrmKeysLoaded(owner as AnalyticsListener.EventTime)

            }
            // Mode 4 calls both onDrmSessionAcquired overloads, the second also taking the DRM
            // state from data as an Int.
            4 -> {
                listener.onDrmSessionAcquired(owner as AnalyticsListener.EventTime)
                listener.onDrmSessionAcquired(owner, data as Int)
            }
            5 ->{

                listener.onDrmKeysRestored(owner as AnalyticsListener.EventTime)
            }
            6 ->{
                listener.onDrmKeysRemoved(owner as AnalyticsListener.EventTime)
            }

            else -> {
                // Both onVideoSizeChanged overloads receive the same VideoSize, the second with
                // width, height, rotation and pixel ratio unpacked.
                data as VideoSize
                listener.onVideoSizeChanged(owner as AnalyticsListener.EventTime, data)
                val segment = data.width
                listener.onVideoSizeChanged(owner, segment, data.height, data.unappliedRotationDegrees, data.pixelWidthHeightRatio)
            }
        }

    }
}
