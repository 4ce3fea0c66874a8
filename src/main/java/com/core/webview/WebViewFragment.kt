package com.core.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.findNavController
import ui.webview.BackPressCallback
import app.events.BaseBindingFragment
import com.dorroro.ads.R
import databinding.WebviewBinding

class WebViewFragment : BaseBindingFragment<WebviewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var backCallback: BackPressCallback? = null

    override fun getLayoutId(): Int = R.layout.webview

    override fun onDestroy() {
        backCallback?.remove()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebClient()
        // Without a "url" argument nothing is loaded.
        arguments?.let { bundle -> bundle.getString("url")?.let { binding.webView.loadUrl(it) } }

        val activity = requireActivity()
        backCallback = BackPressCallback(this)
        // The view's lifecycle is the owner, so the callback follows this fragment's view rather
        // than the activity.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    class WebClient : WebViewClient() {
        /**
         * Every link but the app's own is loaded inside this same WebView instead of leaving it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The app's own (a sign-in's callback) go to the nav graph's deep link, as they do from the browser.
            if (Uri.parse(url).scheme == "mmat") return view.findNavController().handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The view becomes visible only after a page finishes loading.
            view?.visibility = View.VISIBLE
        }
    }
}
