/*
 * Hosts the Premiumize login screen and follows its view model: an error it posts appears as a
 * snackbar, and any user info it posts is treated as a finished login, so this screen is swapped
 * for the Premiumize preference screen.
 */
package com.dorroro.setting.views.account.premiumize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorroro.ads.R as AdsR
import com.dorroro.setting.viewmodel.PremiumizeViewModel
import com.norbelor.starone.R
import app.events.MenuClickListener
import common.showSnackbarError
import bindings.PremiumizeLoginFragmentBinding
import nav.safeNavigate as navigateSafe

class PremiumizeLoginFragment : Hilt_PremiumizeLoginFragment<PremiumizeLoginFragmentBinding>() {

    val viewModel: PremiumizeViewModel by viewModels()

    override fun getLayoutId() = R.layout.premiumize_login_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            errorLiveData.observe(viewLifecycleOwner) {
                showSnackbarError(this@PremiumizeLoginFragment, it)
            }

            userInfoLiveData.observe(viewLifecycleOwner) {
                // The login destination is popped inclusively before navigating, which keeps it
                // off the back stack, so Back from the preferences does not return to the login
                // form.
                findNavController().popBackStack(AdsR.id.premiumizeLoginFragment, true)
                findNavController().navigateSafe(AdsR.id.premiumizePreferenceFragment)
            }
        }

        binding.loginButton.setOnClickListener(MenuClickListener(this, 9))
    }
}
