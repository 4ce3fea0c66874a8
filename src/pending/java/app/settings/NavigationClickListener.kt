package app.settings

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import com.vungle.warren.utility.e_2
import x4.NavigationHelper

class NavigationClickListener(val fragment: SettingsFragment, val index: Int) : Preference.e_2 {
    override fun g(preference: Preference) {
        // Index 0 opens the accounts screen; every other index opens the sources deep link.
        when (index) {
            /*account*/0 -> {
                NavigationHelper.navigateToDestination(e_2.Y(
                    fragment
                ), R.id.accountsFragment)
            }
            /*findSource*/else -> {
                val uri = Uri.parse("mmat://sources/sample");
                // With a null action and MIME type, the request matches a destination on the URI
                // alone.
                val request = NavDeepLinkRequest(uri,null,null)
                NavigationHelper.navigateToDeepLink(e_2.Y(
                    fragment
                ), request)
            }
        }
    }
}
