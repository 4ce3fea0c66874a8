package com.dorroro.setting.views.account

import aa.v_2
import android.database.sqlite.SQLiteDatabase
import androidx.preference.Preference
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R
import m7.k_2
import m7.s_2
import z9.q_2

// One callback object shared by several unrelated callers; mode selects the behaviour.
class AccountDialogCallback(private val mode:Int,
                            private val owner:Any,
                            private val data:Any?) : Preference.OnPreferenceClickListener,
    n7.b_2.a_2<Any?>, s_2.a_2<Any, Any>, q_2.a_2<Any?> {


    /**
     * Returns false when s_2.h yields no context id. Otherwise it reports whether any events row
     * has that context id; LIMIT 1 stops at the first match.
     */
    override fun apply(database: Any): Any {
        owner as s_2
        data as f7.s_2
        database as SQLiteDatabase

        val eventsContextId = s_2.h(database, data) ?: return false

        val survey = owner
            .g()
            .rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(eventsContextId.toString()),
            ).run {
                s_2.l(this, k_2(1)) as Boolean
            }
        return survey
    }

    override fun k(): Any? {
        owner as l7.k_2
        data as Iterable<*>

        owner.c.D(data)
        return null
    }

    /**
     * Builds the OpenSubtitles login dialog. Owner must be the fragment and data the tapped
     * preference, or the casts throw. The dialog is stored in owner.dialog so it stays reachable
     * after this click returns.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {

        owner as AccountPreferenaceFragment
        data as Preference
        // Inflated with a null parent because the dialog supplies the container for the view.
        val view = owner.layoutInflater.inflate(R.layout.open_subtitles_login_dialog,null)
        val usernameLayout =  view.findViewById<TextInputLayout>(R.id.usernameInputLayout)
        val usernameEditText = view.findViewById<TextInputEditText>(R.id.usernameEditText)
        val passwordLayout =  view.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        val passwordEditText = view.findViewById<TextInputEditText>(R.id.passwordEditText)
        val errorText = view.findViewById<MaterialTextView>(R.id.textError)
        val loginButton = view.findViewById<MaterialButton>(R.id.loginButton)
        loginButton
            .setOnClickListener(
            LoginFormClickListener(
                usernameEditText,
                passwordEditText,
                usernameLayout,
                passwordLayout,owner,errorText,data
            ))

        owner.dialog = MaterialAlertDialogBuilder(owner.requireContext())
            .setTitle(R.string.login)
            .setView(view)
            .show()

        return true
    }

    /**
     * Every mode casts the listener to q7.b_2. Modes not listed also need data to be v_2.
     */
    override fun invoke(listener: Any?) {
        listener as q7.b_2

        when(mode){
            3 ->{
               listener.Y()

            }
            4 -> {
                listener.f0()
                listener.I()
            }
            5 ->{

                listener.c0()
            }
            6 ->{
                listener.i0()
            }

            else -> {
                data as v_2
                listener.d(data)
                val segment = data.a
                listener.H0()
            }
        }

    }
}
