/*
 * Runs the Real-Debrid sign-in screen. Buttons start browser, web-view or device-code login on the
 * view model, and LiveData observers drive the rest of the device-code flow. The code result opens
 * a dialog and starts token polling. The token result fetches user info once an access token is
 * saved. The user-info result stores the account as JSON and replaces this screen with the
 * preference screen.
 */
package com.dorroro.setting.views.account.realdebrid

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.dorroro.setting.viewmodel.RealDebirdLoginViewModel
import com.google.gson.Gson
import com.norbelor.starone.R
import bindings.RealdebridLoginFragmentBinding as LoginFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as UpdateDialogBuilder
import extensions.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationHelper

class RealDebridLoginFragment: Hilt_RealDebridLoginFragment<LoginFragmentBinding>(), View.OnClickListener {

    lateinit var sharedPreferences: SharedPreferences

    lateinit var gson: Gson

    /**
     * Holds the one device-code dialog, so a repeated code result or the token result can dismiss
     * it.
     */
    var dialog: AlertDialog?=null

    companion object{
        /**
         * Passed to the dialog builder as the override theme; zero keeps the theme that comes from
         * the context.
         */
        const val DEFAULT_CODE = 0
    }

    val viewModel: RealDebirdLoginViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.realdebird_login_fragment

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_auth_webbrowser->{
                viewModel.loginWithWebBrowser()
            }

            R.id.btn_auth_webview->{
                binding.loading.show()
                viewModel.loginWithWebView()
            }

            R.id.btn_auth_device_code->{
                binding.loading.show()
                val model = viewModel
                // Runs in the view model's scope on the IO dispatcher, so the network call stays
                // off the main thread and is not tied to this view's lifecycle.
                model.viewModelScope.launch(Dispatchers.IO) { model.getDeviceCode() }
            }

            else->Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.deviceCodeResult) {

            val scopes = resources.getString(R.string.realdebird_active_device_code_description)

            // The verification URL fills the template's first placeholder and the user code fills
            // the second.
            val content = String.format(scopes, it.verification_url, it.user_code)

            // Poll for the token while the user activates the device code.
            val model = viewModel
            val deviceCode = it.device_code!!
            val interval = it.interval
            model.viewModelScope.launch(Dispatchers.IO) { model.getToken(deviceCode, interval) }

            // Dismissing first keeps repeated results from stacking dialogs.
            dialog?.dismiss()
            dialog = UpdateDialogBuilder(requireContext(),DEFAULT_CODE)
                .apply {
                    setTitle(R.string.active)
                    setMessage(content)
                }
                .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { dialog, which ->
                    if(it.device_code.isNullOrEmpty()){
                        showSnackBarInfo("Login error!")
                    }
                })
                .show()
        }

        observe(viewModel.tokenResult) {
            binding.loading.hide()
            val model = viewModel
            val accessToken = model.sharedPreferences.getString("realdebird.access_token", null)
            // User info is fetched only when an access token was saved; otherwise the loader is
            // hidden and the dialog closed with no next step.
            if (!accessToken.isNullOrEmpty()) {
                model.viewModelScope.launch(Dispatchers.IO) { model.getUserInfor() }
            }
            dialog?.dismiss()
        }

        observe(viewModel.userInfoResult) {
            Logger.log(it.username)
            // commit writes synchronously, so the JSON is stored before the preference screen
            // reads it for its summary.
            sharedPreferences.edit().putString("realdebird-oauth-settings", gson.toJson(it)).commit()
            // Popping with inclusive set to true removes this login screen too, so going back from
            // the preference screen does not return here.
            findNavController().popBackStack(com.dorroro.ads.R.id.realDebridLoginFragment,true)
            NavigationHelper.navigate(findNavController(), com.dorroro.ads.R.id.realDebirdPreferenceFragment)
        }

        observe(viewModel.loadingDone) { binding.loading.hide() }

        binding.btnAuthWebbrowser.setOnClickListener(this)
        binding.btnAuthWebview.setOnClickListener(this)
        binding.btnAuthDeviceCode.setOnClickListener(this)
        binding.btnAuthWebbrowser.requestFocus()

    }
}
