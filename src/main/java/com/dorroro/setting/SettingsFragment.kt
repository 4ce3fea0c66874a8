/*
 * Builds the root settings screen from an XML resource, wires header and action preferences to
 * shared listener classes, fills a device-info summary and the external-player list, and reacts to
 * player choices. onCreatePreferences sets all of this up once. onResume then registers the
 * fragment as a SharedPreferences listener and onPause removes it, so player choices are checked
 * only while the screen is in the foreground. The player list stores each player's app name, which
 * onSharedPreferenceChanged matches against PlayerManager's players to either accept an installed
 * player as the default or restore the old one and show SettingsDialog.
 */
package com.dorroro.setting

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import settings.BaseFragment
import app.settings.CategoriesClickListener
import app.settings.BackupClickListener
import app.settings.MediaContentClickListener
import app.settings.NavigationClickListener
import app.settings.ProfileNavigationListener
import app.util2.IntentHelper
import com.dorroro.player.PlayerManager
import com.norbelor.starone.R
import logging.Logger
import dialog.SettingsDialog

class SettingsFragment : BaseFragment(), OnSharedPreferenceChangeListener {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    super.onCreatePreferences(savedInstanceState, rootKey)
    // Every findPreference below searches the hierarchy inflated here; a key missing from the XML
    // gives null, and that step is skipped through the safe calls.
    setPreferencesFromResource(R.xml.root_preferences, rootKey)
    val toHome: Preference? = findPreference("pref_database_source_header")
    // The same listener classes serve several preferences and are told apart only by the integer
    // passed with them: 0 here, 1 for the extension header.
    toHome?.onPreferenceClickListener =
      NavigationClickListener(this, 0)
    val toHomeNew: Preference? = findPreference("pref_premium_account_header")
    toHomeNew?.onPreferenceClickListener =
      ProfileNavigationListener(this, 0)
    val adPreference: Preference? = findPreference("key_ad_preference")
    val serviceCategory: PreferenceCategory? = findPreference("key_service_pref_category")
    // The ad preference is removed from its category only when both are found, so once the screen
    // is built the ad entry is not shown.
    if (adPreference != null && serviceCategory != null) {
      serviceCategory.removePreference(adPreference)
    }
    val categoriesPreference: Preference? = findPreference("pref_categories_header")
    categoriesPreference?.onPreferenceClickListener =
      CategoriesClickListener(this)
    val mediaContentPreference: Preference? = findPreference("key_media_content")
    mediaContentPreference?.onPreferenceClickListener = MediaContentClickListener(this, 0)
    val themesPreference: Preference? = findPreference("pref_themes_header")
    themesPreference?.onPreferenceClickListener = BackupClickListener(this, 0)
    val extensionPreference: Preference? = findPreference("pref_extension_header")
    extensionPreference?.onPreferenceClickListener =
      NavigationClickListener(this, 1)


    val externalPlayerPreference: Preference? = findPreference("choose_supported_external_player")
    externalPlayerPreference?.onPreferenceClickListener =
      ProfileNavigationListener(this, 1)
    val autoCheckUpdatePreference: SwitchPreference? = findPreference("pref_auto_check_update")
    // CategoriesClickListener is used here as a change listener and above as a click listener, so
    // it implements both preference listener interfaces.
    autoCheckUpdatePreference?.onPreferenceChangeListener = CategoriesClickListener(this)
    val changeLogPreference: Preference? = findPreference("show_change_log")
    changeLogPreference?.onPreferenceClickListener = MediaContentClickListener(this, 1)
    val backupRestorePreference: Preference? = findPreference("key_backup_restore")
    backupRestorePreference?.onPreferenceClickListener = BackupClickListener(this, 1)

    val deviceInfoPreference: Preference? = findPreference("pref_device_info")
    deviceInfoPreference?.apply {
      val fragmentContext = requireContext()
      Logger.debug("getDeviceSuperInfo")
      // Built step by step so that a failure keeps the part collected so far
      var deviceInfo = ""
      try {
        // The first step assigns rather than appends; if getVersionName throws, nothing is added
        // and the summary keeps the initial value.
        deviceInfo = " Build version: " + IntentHelper.getVersionName(fragmentContext)
        deviceInfo += "\n OS Version: ${Build.VERSION.RELEASE}"
        deviceInfo += "\n API Level: ${Build.VERSION.SDK_INT}"
        deviceInfo += "\n DEVICE: ${Build.DEVICE}"
        deviceInfo += "\n MODEL: ${Build.MODEL}"
        // Index 0 is the first ABI in the platform's preference-ordered list; an empty array would
        // throw, and the catch below handles it.
        deviceInfo += "\n CPU_ABI: ${Build.SUPPORTED_ABIS[0]}"
        deviceInfo += "\n HARDWARE: ${Build.HARDWARE}"
        deviceInfo += "\n MANUFACTURER: ${Build.MANUFACTURER}"
        deviceInfo += "\n USER: ${Build.USER}"
        deviceInfo += "\n HOST: ${Build.HOST}"
        Logger.debug(" | Device Info > $deviceInfo")
      } catch (e: java.lang.Exception) {
        Logger.instance.error("Error getting Device INFO${e.message}")
      }
      // The summary is set whether or not the try block finished.
      summary = deviceInfo
    }

    val side_preference = findPreference<ListPreference>("player_list")
    // App names serve as both labels and stored values, so the saved value is an app name, which
    // onSharedPreferenceChanged matches with getAppName().
    side_preference?.entries =
      PlayerManager.getInstance().getPlayers().map { it.getAppName() }.toTypedArray()
    side_preference?.entryValues =
      PlayerManager.getInstance().getPlayers().map { it.getAppName() }.toTypedArray()
    side_preference?.setDefaultValue(PlayerManager.getInstance().defaultPlayer)
    // setValue persists the default now, before onResume registers the listener, so this write
    // does not reach onSharedPreferenceChanged.
    side_preference?.setValue(PlayerManager.getInstance().defaultPlayer)
    if (side_preference?.value != null) {
      side_preference.summary = "${side_preference.value} is default player, tap to select another"
    }
    side_preference?.summary = "${PlayerManager.getInstance().defaultPlayer} is default player, tap to select another"
  }

  override fun onResume() {
    super.onResume()
    preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
  }

  override fun onPause() {
    // Unregistering before super.onPause stops notifications from arriving while the fragment is
    // paused.
    preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    super.onPause()
  }

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    // Changes to every other key are ignored.
    if(key == "player_list")
    {
      val side_preference = findPreference<ListPreference>("player_list")
      // first throws NoSuchElementException when no player's app name equals the stored value; the
      // entry values set in onCreatePreferences come from these same names.
      val playerContract = PlayerManager.getInstance().getPlayers().first {it.getAppName() == side_preference?.value.toString()}
      if(IntentHelper.isAppInstalled(requireContext(), playerContract.getPackageName() ?: "")){
        side_preference?.summary = "${side_preference?.value} is default player, tap to select other"
        // The default player changes only after the chosen app is found installed.
        PlayerManager.getInstance().defaultPlayer = side_preference?.value.toString()
      }else{
        // Writing the old default back changes the stored value, so another change notification
        // for this key follows, this time with the restored value.
        side_preference?.setValue(PlayerManager.getInstance().defaultPlayer)
        val dialog = SettingsDialog()
        // The dialog receives the rejected player's app name and package name as arguments.
        dialog.arguments = bundleOf(
          "appName" to playerContract.getAppName(),
          "packageName" to playerContract.getPackageName()
        )
        dialog.show(parentFragmentManager, "SettingFragment")
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX: Int = 0
  }
}
