package com.dorroro.setting.views.account.trakt

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dorroro.setting.viewmodel.TraktLoginViewModel
import com.google.gson.Gson
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import bindings.TraktLoginFragmentBinding
import extensions.observe
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lets the user sign in to Trakt through a web browser, a web view or a device code.
 */
@AndroidEntryPoint
class TraktLoginFragment : Hilt_TraktLoginFragment<TraktLoginFragmentBinding>(), View.OnClickListener {

    val viewModel: TraktLoginViewModel by viewModels()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    var dialog: AlertDialog? = null

    companion object {

        private const val requestCode = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.trakt_login_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.deviceCodeResult, DeviceCodeCallback(this))
        observe(viewModel.accessTokenResult, AccessTokenCallback(this))
        observe(viewModel.settingsResult, SettingsSavedCallback(this))
        observe(viewModel.progressHide, ProgressHideCallback(this))
        // The web-view sign-in opens Trakt's page in the app's web view, which hands the callback link to its deep link.
        observe(viewModel.authUrl) { findNavController().navigate(com.dorroro.ads.R.id.webViewFragment, bundleOf("url" to it)) }

        binding.btnAuthWebview.setOnClickListener(this)
        binding.btnAuthDeviceCode.setOnClickListener(this)
        binding.btnAuthWebbrowser.setOnClickListener(this)

        val queryParams = arguments
        if (queryParams != null) {
            val code = queryParams.getString(
                "code"
            )
            val state = queryParams.getString("state")
            // Exchanges the authorization code passed in the arguments for an access token, if the
            // callback carries the state this app issued.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                code?.takeIf { viewModel.takeState(state) }?.let { viewModel.getAccessToken(it) }
            }
        }

        binding.btnAuthWebview.requestFocus()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_auth_webbrowser -> {
                viewModel.startWebBrowserAuth()
            }
            R.id.btn_auth_webview -> {
                binding.loadingView.show()
                viewModel.startWebViewAuth()
            }
            R.id.btn_auth_device_code -> {
                binding.loadingView.show()

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.getDeviceCode()
                }
            }
        }
    }

}
