package com.dorroro.setting.views.account.realdebrid

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference

import com.prisator.MultiplexCallback
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.RealDebridOauthApi
import com.domain.network.api.realdebrid.model.RealDebridUserInfor
import com.dorroro.home.ui.home.MultiCallback
import com.google.gson.Gson
import com.norbelor.starone.R
import ui.detail.adapter.SignOutClickListener

/**
 * Shows the signed-in account summary and wires the sign-out, browse and downloaded buttons.
 */
class RealDebirdPreferenceFragment:BaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object{
        const val DEFAULT_CODE = 0
    }

    lateinit var realDebridApi: RealDebridApi
    lateinit var realDebridOauthApi: RealDebridOauthApi
    lateinit var gson: Gson

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        super.onCreatePreferences(bundle, s)
        K(R.xml.realdebrid_preferences, s)

        v<Preference>("pref_realdebrid_account_sumary")?.let {
            val sharedPreferences = c.d()
            // Reads the JSON that RealDebridLoginFragment stores under this same key, so both keys
            // must stay identical. Nothing stored yields an empty string.
            val userInfo = gson.c(RealDebridUserInfor::class.java,
                sharedPreferences.getString("realdebird-oauth-settings", "")) as RealDebridUserInfor?

            it.F(userInfo?.toString() ?: "")
        }

        v<Preference>("button_realdebrid_signout")?.run {
            g = SignOutClickListener(this@RealDebirdPreferenceFragment, 4)
        }

        v<Preference>("button_realdebrid_browse")?.run {
            g = MultiplexCallback(this@RealDebirdPreferenceFragment, 3)
        }

        v<Preference>("button_realdebrid_downloaded")?.run {
            g = MultiCallback(this@RealDebirdPreferenceFragment, 4)
        }

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }
}
