/*
 * Picks ad networks from a JSON config, ranks them by eCpm and runs a waterfall over them for
 * loading and showing ads, alongside a consent check through the User Messaging Platform. init
 * must run first: it starts a consent update, rebuilds adProviders, sorts it highest eCpm first
 * and initializes each provider. loadAds and showAds then walk that shared list from index 0,
 * moving on to the next provider each time one reports failure, and stop at the first success or
 * at the end of the list.
 */
package com.dorroro.ads

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.domain.network.api.sstream.model.AdConfig
import com.domain.usecases.app.GetHouseAd
import com.dorroro.ads.adcolony.AdColonyProvider
import com.dorroro.ads.admob.AdmobProvider
import com.dorroro.ads.houseAd.HouseAdProvider
import com.dorroro.ads.unity.UnityAdProvider
import com.dorroro.ads.vungle.VungleAdProvider
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger

class AdManager(
    val sharedPreferences: SharedPreferences,
    val loadHouseAd: GetHouseAd
) {
    /**
     * Ranked waterfall, highest eCpm first once init has run; loadAds, showAds and the house-ad
     * helpers all read it.
     */
    var adProviders: MutableList<AdProvider> = mutableListOf()

    /**
     * Set to true only after a config has been parsed and its providers initialized; init never
     * sets it back to false.
     */
    var isInitialized: Boolean = false

    /**
     * True only when a HouseAdProvider is in the list and reports itself initialized; comparing
     * with true turns a missing provider (null) into false.
     */
    fun hasHouseAd(): Boolean {
        val houseAd = adProviders.firstOrNull { it is HouseAdProvider }
        return houseAd?.isInitialized() == true
    }

    /**
     * Assigned in init before the consent update starts, so loadForm and its callbacks must not
     * run before init.
     */
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm

    /**
     * Loads a consent form and shows it while consent is still required; after each dismissal it
     * calls itself again, so the form keeps coming back until the status leaves REQUIRED.
     */
    fun loadForm(activityContext: FragmentActivity) {
        UserMessagingPlatform.loadConsentForm(
            activityContext,
            { consentForm ->
                this.consentForm = consentForm
                // When consent is not required, the form is kept but not shown.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    this.consentForm.show(
                        activityContext
                    ) {
                        consentInformation.consentStatus

                        // Load another form.
                        loadForm(activityContext)
                    }
                }
            },
            {
                // Errors are ignored.
            })
    }

    fun init(activityContext: FragmentActivity) {
        // The manager outlives the activity (each creation calls init): the list starts empty, so
        // each provider stands once, on the new activity.
        adProviders.clear()
        // Requests consent info without the under-age tag; the update answers through callbacks,
        // so the providers below are built and initialized without waiting for it.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(activityContext)

        consentInformation.requestConsentInfoUpdate(
            activityContext,
            params,
            { // The consent information state was updated.
                // You are now ready to check if a form is available.
                if (consentInformation.isConsentFormAvailable()) {
                    loadForm(activityContext)
                }
            },
            {
                // Errors are ignored.
            })

        // The bundled raw JSON is only the default: a string saved under pref_ads_config replaces
        // it whole, though the raw file is still read every time.
        val adsConfig = activityContext.resources.openRawResource(R.raw.ads_config)
            .bufferedReader().use { it.readText() }.let {
                sharedPreferences.getString("pref_ads_config", it)
            }
        adsConfig?.let { json ->
            val type = object : TypeToken<List<AdConfig>>() {}.type
            // Gson parses the text into a list of AdConfig entries; malformed JSON makes fromJson
            // throw, and init doesn't catch it.
            val list = Gson().fromJson(json, type) as List<AdConfig>
            //check Montation Format and add to Lists
            list.firstOrNull { it.name == "adcolony" }?.let {
                adProviders.add(
                    AdColonyProvider(
                        activityContext,
                        it.appID,
                        mapOf(AdFormat.INTERSTITIAL to it.interstitial),
                        it.eCpm
                    )
                )
            }
            list.firstOrNull { it.name == "vungle" }?.let {
                adProviders.add(
                    VungleAdProvider(
                        activityContext.applicationContext,
                        it.appID,
                        mapOf(
                            AdFormat.INTERSTITIAL to it.interstitial,
                            AdFormat.BANNER to it.banner,
                            AdFormat.NATIVE to it.native
                        ),
                        it.eCpm
                    )
                )
            }
            list.firstOrNull { it.name == "unity" }?.let {
                adProviders.add(
                    UnityAdProvider(
                        activityContext,
                        it.appID,
                        mapOf(
                            AdFormat.INTERSTITIAL to it.interstitial,
                            AdFormat.BANNER to it.banner
                        ),
                        it.eCpm
                    )
                )
            }
            // The house ad takes no app ID or placements, only the activity (passed twice), the
            // GetHouseAd use case and its eCpm.
            list.firstOrNull { it.name == "houseAd" }?.let {
                adProviders.add(
                    HouseAdProvider(
                        activityContext,
                        loadHouseAd,
                        activityContext,
                        it.eCpm
                    )
                )
            }
            list.firstOrNull { it.name == "admob" }?.let {
                adProviders.add(
                    AdmobProvider(
                        activityContext,
                        it.appID,
                        mapOf(
                            AdFormat.BANNER to it.banner,
                            AdFormat.INTERSTITIAL to it.interstitial,
                            AdFormat.NATIVE to it.native
                        ),
                        it.eCpm
                    )
                )
            }

            // Sorts by eCpm descending by swapping the arguments to compareValues, e.g. 1.0, 4.0,
            // 2.5 becomes 4.0, 2.5, 1.0. The sort is stable, so providers with equal eCpm keep the
            // order in which they were added above.
            if (adProviders.size > 1) {
                //Re arrange list depending on eCPM
                adProviders.sortWith { o1, o2 ->
                    compareValues(o2.eCpm, o1.eCpm)
                }
            }
            adProviders.forEach {
                Logger.debug("init " + it::class.java.name)
                it.init()
            }

            isInitialized = true
        }
    }

    /**
     * Waterfall load: tries the provider at index and, on onLoadFailed, recurses with index + 1,
     * while onLoaded ends the chain. With three providers where the first two fail, the third is
     * tried; if it fails too, index 3 hits the size check and only a log line results.
     */
    fun loadAds(adRequest: AdRequest, index: Int = 0) {
        if (index >= adProviders.size) {
            Logger.debug("No ad " + adRequest.adFormat.name + " available at the moment to load")
            return
        }
        val currentProvider = adProviders[index]
        Logger.debug("Begin load ad " + currentProvider::class.java.name + " with format " + adRequest.adFormat.name)
        currentProvider.loadAds(adRequest, object : LoadAdListener {
            override fun onLoadFailed(adRequest: AdRequest, error: String) {
                Logger.debug("onLoadFailed " + currentProvider::class.java.name + " " + adRequest.adFormat.name + " " + error)
                loadAds(adRequest, index + 1)
            }

            override fun onLoaded(adRequest: AdRequest) {

                Logger.debug(currentProvider::class.java.name + " is loaded with " + adRequest.adFormat.name)
            }

        })
    }

    /**
     * Same waterfall as loadAds, but for showing: only onShowFailed moves on to the next provider,
     * while clicks and rewards are just logged.
     */
    fun showAds(adRequest: AdRequest, index: Int = 0) {
        if (index >= adProviders.size) {
            Logger.debug("No ad " + adRequest.adFormat.name + " available at the moment to show")
            return
        }
        val currentProvider = adProviders[index]
        Logger.debug("Begin show ad " + currentProvider::class.java.name + " with format " + adRequest.adFormat.name)
        currentProvider.showAds(adRequest, object : ShowAdsListener {
            override fun onShown(adRequest: AdRequest) {
                Logger.debug(currentProvider::class.java.name + " is shown with " + adRequest.adFormat.name)
            }

            override fun onShowFailed(adRequest: AdRequest, error: String) {
                Logger.debug(currentProvider::class.java.name + " is shown with " + adRequest.adFormat.name + " error=" + error)
                showAds(adRequest, index + 1)
            }

            override fun onAdClick(adRequest: AdRequest) {
                Logger.debug(currentProvider::class.java.name + " onAdClick " + adRequest.adFormat.name)
            }

            override fun onRewarded(adRequest: AdRequest) {
                Logger.debug(currentProvider::class.java.name + " onRewarded " + adRequest.adFormat.name)
            }

        })
    }

    /**
     * Opens the dialog of the first HouseAdProvider in the list and does nothing when there is
     * none.
     */
    fun showHouseAdDialog() {
        val houseAdProvider =
            adProviders.firstOrNull { it is HouseAdProvider } as? HouseAdProvider
        houseAdProvider?.showDialog()
    }
}
