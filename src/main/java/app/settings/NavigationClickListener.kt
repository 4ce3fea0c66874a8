/*
 * Index 0 opens the accounts screen by destination id. Every other index builds a deep-link
 * request for the sources URI, so the target screen is resolved from the navigation graph's deep
 * links.
 */
package app.settings

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper

class NavigationClickListener(val fragment: SettingsFragment, val index: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference) = true.also {
        when (index) {
            /*account*/0 -> {
                NavigationHelper.navigateToDestination(findNavController(
                    fragment
                ), R.id.accountsFragment)
            }
            /*findSource*/else -> {
                val uri = Uri.parse("mmat://sources/sample");
                // Only the URI takes part in matching; the null action and MIME type leave those
                // out.
                val request = NavDeepLinkRequest(uri,null,null)
                NavigationHelper.navigateToDeepLink(findNavController(
                    fragment
                ), request)
            }
        }
    }
}
