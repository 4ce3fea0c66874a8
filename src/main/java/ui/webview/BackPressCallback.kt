/*
 * Handles back presses in the web view fragment by going back in the page history while it can,
 * then leaving the fragment.
 */
package ui.webview

import androidx.activity.OnBackPressedCallback
import com.core.webview.WebViewFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The callback is enabled from creation, so it takes back presses for as long as it is registered.
 */
class BackPressCallback(val fragment: WebViewFragment) : OnBackPressedCallback(true) {

    /**
     * Once the WebView has no history left, navigateUp returns to the previous destination.
     */
    override fun handleOnBackPressed() {
        fragment.run {
            if (binding.webView.canGoBack())
                binding.webView.goBack()
            else
                NavHostFragment.findNavController(this).navigateUp()
        }
    }

}
