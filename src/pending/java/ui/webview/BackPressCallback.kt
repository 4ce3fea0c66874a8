package ui.webview

import androidx.activity.OnBackPressedCallback
import com.core.webview.WebViewFragment
import com.vungle.warren.utility.e_2

/**
 * Constructed enabled, so it handles back presses until it is disabled.
 */
class BackPressCallback(val fragment: WebViewFragment) : OnBackPressedCallback(true) {

    override fun a() {
        fragment.run {
            // WebView history is used up first; the fragment-level call runs only when none
            // remains.
            if (binding.webView.canGoBack())
                binding.webView.goBack()
            else
                e_2.Y(this).n()
        }
    }

}
