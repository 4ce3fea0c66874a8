/*
 * A debug screen for ads: when its view is created it asks the injected AdManager to load
 * interstitial, banner and native ads, and its buttons ask it to show each one or to open the
 * house-ad dialog. Another button fetches the ad config from SStreamApi on a background coroutine
 * and writes the body's string form into a text view on the main thread.
 */
package com.dorroro.ads

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.domain.network.api.sstream.SStreamApi
import com.dorroro.ads.databinding.AdTestingBinding
import com.dorroro.ads.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AdTestingFragment : Fragment<AdTestingBinding>() {

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var sStreamApi: SStreamApi

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads are requested once per view creation, before any click listener is attached;
        // banner and native both use binding.addView as their container.
        adManager.loadAds(AdRequest(AdFormat.INTERSTITIAL))
        adManager.loadAds(AdRequest(AdFormat.BANNER, viewGroup = binding.addView))
        adManager.loadAds(AdRequest(AdFormat.NATIVE, viewGroup = binding.addView))

        // Each listener passes this fragment to a companion function, so the same handlers work
        // when called from outside the instance.
        binding.showInterstitial.setOnClickListener { onInterstitialClick(this, it) }
        binding.showBanner.setOnClickListener { onBannerClick(this, it) }
        binding.showNative.setOnClickListener { onNativeClick(this, it) }
        binding.showHouseAdDialog.setOnClickListener { onTestAdClick(this, it) }
        binding.loadConfig.setOnClickListener { onLoadConfigClick(this, it) }
    }

    /** The buttons' clicks, also called by the app's merged click listeners. */
    companion object {
        @JvmStatic
        fun onInterstitialClick(f: AdTestingFragment, v: View?) = with(f) {
            adManager.showAds(AdRequest(AdFormat.INTERSTITIAL))
        }

        @JvmStatic
        fun onBannerClick(f: AdTestingFragment, v: View?) = with(f) {
            adManager.showAds(AdRequest(AdFormat.BANNER, viewGroup = binding.addView))
        }

        @JvmStatic
        fun onNativeClick(f: AdTestingFragment, v: View?) = with(f) {
            adManager.showAds(AdRequest(AdFormat.NATIVE, viewGroup = binding.addView))
        }

        @JvmStatic
        fun onTestAdClick(f: AdTestingFragment, v: View?) = with(f) {
            adManager.showHouseAdDialog()
        }

        @JvmStatic
        fun onLoadConfigClick(f: AdTestingFragment, v: View?) = with(f) {
            // Fetch the ad config off the main thread, then show it in the text view
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // An IOException ends the coroutine quietly and leaves the text unchanged; other
                // exception types are not caught here.
                val response = try { sStreamApi.getAds() } catch (e: IOException) { return@launch }
                // A non-success response or a null body also leaves the text unchanged.
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The binding is written on the main thread, and the view lifecycle scope
                        // cancels this work once the view is destroyed.
                        withContext(Dispatchers.Main) {
                            binding.textView.text = it.toString()
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_ad_testing
}
