/*
 * Builds the account settings screen. On every resume it rebuilds the summary and click listener
 * of the Trakt, Real-Debrid, AllDebrid, Premiumize and OpenSubtitles entries from stored JSON. A
 * missing value decodes to null, which shows the login text and attaches a listener leading to
 * that service's login. A decoded account shows its details and leads to its settings screen. The
 * mode number passed to each listener decides its destination. Edits to the TMDB key preference
 * are copied into the TMDB client provider.
 */
package com.dorroro.setting.views.account

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.openSubtitle.models.User
import com.domain.network.api.premiumize.models.PremiumizeUserInfo
import com.domain.network.api.realdebrid.model.RealDebridUserInfor
import com.google.gson.Gson
import com.norbelor.starone.R
import com.uwetrottmann.trakt5.entities.Settings
import settings.OpenSubtitlesSettings
import tmdb.TmdbClientProvider
import util.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class  AccountPreferenaceFragment : AccountPreferenceFragmentBase(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var openSubtitleApi: OpenSubtitleV1Api


    @Inject
    lateinit var tmdb: TmdbClientProvider

    @Inject
    lateinit var openSubtitleOAuthSettings: OpenSubtitlesSettings

    var dialog: AlertDialog? = null


    /**
     * After the XML is loaded, the TMDB key field is filled from the provider's current key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.service_preferences, rootKey)
        (findPreference<EditTextPreference>("pref_tmdb_api_key"))?.setText(tmdb.tmdbApiKey)
    }

    /**
     * This runs on every resume, so a sign-out or login made on another screen shows up on return.
     * super.onResume() runs only after all entries are set.
     */
    override fun onResume() {
        // A missing key yields "", which Gson decodes to null, so no saved Trakt settings means
        // the login branch.
        val traktSetting =
            gson.fromJson(
                preferenceManager.sharedPreferences!!.getString("trakt-oauth-settings", ""),
                Settings::class.java
            )

        val traktAccountPref = findPreference<Preference>("pref_trakt_account_sumary")
        when {
            // Signed in, the click uses mode 1 of RealDebridOrTraktNavigationListener, which opens
            // Trakt settings. Signed out, it uses mode 1 of PremiumizeOrTraktNavigationListener,
            // which opens the Trakt login.
            traktSetting != null -> {

                traktAccountPref?.summary = "UserName: ${traktSetting.user.username}\n" +
                        "Joined at: ${
                            DateTimeFormatter.ofPattern(DateTimeUtils.getDateTimePattern())
                                .format(traktSetting.user.joined_at.toLocalDateTime())
                        }"
                traktAccountPref?.setOnPreferenceClickListener(
                    RealDebridOrTraktNavigationListener(
                        this,
                        1
                    )
                )
            }
            else -> {
                traktAccountPref?.summary = resources.getString(R.string.login)
                traktAccountPref?.setOnPreferenceClickListener(
                    PremiumizeOrTraktNavigationListener(
                        this,
                        1
                    )
                )
            }
        }


        val realDebridSetting =
            gson.fromJson(
                preferenceManager.sharedPreferences!!.getString("realdebird-oauth-settings", ""),
                RealDebridUserInfor::class.java
            )


        val realDebridAccountPref = findPreference<Preference>("pref_realdebrid_account_sumary")

        when {
            realDebridSetting != null -> {

                // The expiration must be an ISO offset date-time. It is parsed, reduced to local
                // date-time fields and reformatted, and a value without an offset throws at parse.
                realDebridAccountPref?.summary = "UserName: ${realDebridSetting.getUsername()}\n" +
                        "Expired At: ${
                            DateTimeFormatter.ofPattern(DateTimeUtils.getDateTimePattern())
                                .format(
                                    DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(realDebridSetting.getExpiration(), OffsetDateTime.FROM)
                                        .toLocalDateTime()
                                )
                        }"
                // Mode 0 of AccountActionCallback only navigates. When signed out, mode 0 of
                // RealDebridOrTraktNavigationListener opens the Real-Debrid login instead.
                realDebridAccountPref?.onPreferenceClickListener =
                    AccountActionCallback(this, 0)
            }
            else -> {
                realDebridAccountPref?.summary = resources.getString(R.string.login)
                realDebridAccountPref?.onPreferenceClickListener =
                    RealDebridOrTraktNavigationListener(this, 0)
            }
        }
        val allDebridSetting =
            gson.fromJson(
                preferenceManager.sharedPreferences!!.getString("alldebrid-oauth-settings", ""),
                com.domain.network.api.alldebrid.model.User::class.java
            )


        val allDebridSummaryPreference =
            findPreference<Preference>("pref_alldebrid_account_sumary")


        // For AllDebrid, mode 0 of AccountNavigationClickListener opens its settings, and mode 0
        // of LoginNavigationClickListener opens its login.
        when {
            allDebridSetting != null -> {
                allDebridSummaryPreference?.summary = allDebridSetting.toShortString()
                allDebridSummaryPreference?.onPreferenceClickListener =
                    AccountNavigationClickListener(this, 0)
            }
            else -> {
                allDebridSummaryPreference?.summary = resources.getString(R.string.login)
                allDebridSummaryPreference?.onPreferenceClickListener =
                    LoginNavigationClickListener(this, 0)
            }
        }

        val premiumizeSetting =
            gson.fromJson(
                preferenceManager.sharedPreferences!!.getString("premiumize-oauth-settings", ""),
                PremiumizeUserInfo::class.java
            )
        // Premiumize is judged by the decoded object's toString text, not by null. A null record
        // or a blank toString both count as signed out.
        val infoDetail = premiumizeSetting?.toString() ?: ""


        val premiumizeSummary = findPreference<Preference>("pref_premiumize_account_sumary")
        when {
            infoDetail.isNotBlank() -> {
                premiumizeSummary?.summary = infoDetail
                premiumizeSummary?.onPreferenceClickListener =
                    PremiumizeOrTraktNavigationListener(
                        this,
                        0
                    )
            }
            else -> {
                premiumizeSummary?.summary = resources.getString(R.string.login)
                premiumizeSummary?.onPreferenceClickListener = AccountNavigationClickListener(
                    this,
                    1
                )
            }
        }

        val openSubtitleSummaryPreference =
            findPreference<Preference>("pref_open_subtitle_summary")

        // OpenSubtitles reads its own settings object's preferences and Gson, not this fragment's
        // preference manager.
        val savedUserJson =
            openSubtitleOAuthSettings.preferences.getString("pref_open_subtitle_user", "")

        // A null or empty saved string skips Gson and counts as no user.
        when (val user =
            if (savedUserJson.isNullOrEmpty()) null
            else openSubtitleOAuthSettings.gson.fromJson(savedUserJson, User::class.java)) {
            null -> {
                openSubtitleSummaryPreference?.summary = resources.getString(R.string.login)
                // The click opens the login dialog. Mode 0 is not read on this path, and the
                // preference travels along as data to the login form.
                openSubtitleSummaryPreference?.onPreferenceClickListener =
                    AccountDialogCallback(0, this, openSubtitleSummaryPreference)

            }
            else -> {
                // mode 1 of LoginNavigationClickListener opens the OpenSubtitles settings screen.
                openSubtitleSummaryPreference?.summary =
                    "ID: ${user.user_id} \nLevel: ${user.level}"
                openSubtitleSummaryPreference?.onPreferenceClickListener =
                    LoginNavigationClickListener(this, 1)

            }
        }


        super.onResume()


    }

    /**
     * A null preferences object sets the TMDB key to null. Changes to pref_tvdb_api_key are
     * ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "pref_tmdb_api_key" -> {
                tmdb.tmdbApiKey = sharedPreferences?.getString(key, "")
            }

            "pref_tvdb_api_key" -> {
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
