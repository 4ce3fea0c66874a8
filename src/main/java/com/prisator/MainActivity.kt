package com.prisator

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.domain.usecases.WatchedSetUseCase
import com.dorroro.ads.AdManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dorroro.player.PlayerManager
import com.dorroro.workers.getAdsConfig.GetAdsConfig
import com.dorroro.workers.scapers.CheckScraper
import com.dorroro.workers.update.CheckUpdate
import com.norbelor.starone.R
import kotlinx.coroutines.launch
import java.net.URLDecoder

/**
 * The app's single main screen: the drawer, the toolbar and the navigation host the screens run in.
 * Its fields are injected by the activity component (ActivityComponentImpl.inject) when the first
 * context arrives; its view model comes from the Hilt view-model factory.
 */
class MainActivity : ComponentActivityBase() {

    lateinit var addToHistory: WatchedSetUseCase

    lateinit var sharedPreferences: SharedPreferences

    lateinit var adManager: AdManager

    val viewModel: MainActivityViewModel by viewModels()

    fun requireSharedPreferences(): SharedPreferences = sharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The splash stays up while the view model's state is loading (MultiplexCallback.d()).
        splashScreen.setKeepOnScreenCondition { viewModel.state.value is HomeState.Loading }
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The toolbar shows each screen's label from the nav graph, its {arguments} filled in (empty when not given).
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // A value that came by one of the app's links is read from the link, form-decoded as its links are built (URLEncoder).
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val label = destination.label ?: return@addOnDestinationChangedListener
            val query = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data?.encodedQuery?.split('&')
            supportActionBar?.title = Regex("\\{(.+?)\\}").replace(label) { m ->
                query?.find { it.startsWith(m.groupValues[1] + "=") }?.let { runCatching { URLDecoder.decode(it.substringAfter('='), "UTF-8") }.getOrNull() }
                    ?: arguments?.getString(m.groupValues[1]).orEmpty()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect { } }
        }
        adManager.init(this)
        // The start's background checks: the update check under the unique name the home screen
        // watches (while the setting is on), the ads configuration the next start reads, and the
        // scraper switch.
        val workManager = WorkManager.getInstance(this)
        if (sharedPreferences.getBoolean("pref_auto_check_update", true)) workManager.enqueueUniqueWork(
            "check_new_version_woker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(CheckUpdate::class.java))
        workManager.enqueue(listOf(OneTimeWorkRequest.from(GetAdsConfig::class.java), OneTimeWorkRequest.from(CheckScraper::class.java)))
        // The players get what they need to launch and to save what they answer; result launchers
        // can only be registered before the activity starts.
        PlayerManager.getInstance().register(this, addToHistory, adManager, sharedPreferences)
        // The disclaimer is shown until it is accepted (DialogClickListener 0 stores the flag).
        if (!sharedPreferences.getBoolean("pref_show_disclaimer", false)) {
            AlertDialog.Builder(this)
                .setTitle(R.string.hub_disclaimer_title)
                .setMessage(R.string.hub_disclaimer_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
                .show()
        } else {
            showChangeLogIfNeeded()
        }
        // Back on the first screen asks before leaving the app (DialogActionListener 0 finishes).
        onBackPressedDispatcher.addCallback(this) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            if (host != null && host.navController.popBackStack()) return@addCallback
            AlertDialog.Builder(this@MainActivity)
                .setTitle(R.string.hub_exit_title)
                .setPositiveButton(android.R.string.ok, DialogActionListener(this@MainActivity, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /** Shows what changed once for each version of the app. */
    fun showChangeLogIfNeeded() {
        val version = packageManager.getPackageInfo(packageName, 0).longVersionCode
        if (sharedPreferences.getLong("pref_changelog_version", -1L) == version) return
        sharedPreferences.edit().putLong("pref_changelog_version", version).apply()
        AlertDialog.Builder(this)
            .setTitle(R.string.change_log)
            .setView(layoutInflater.inflate(R.layout.dialog_changelog, null))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
