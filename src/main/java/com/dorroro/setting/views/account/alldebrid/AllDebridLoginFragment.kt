/*
 * Drives the AllDebrid PIN login screen by observing the view model's error, PIN, user and loading
 * streams. A new PIN fills the PIN view and shows the login button. Pressing the button copies the
 * PIN to the clipboard, opens the PIN's user URL in a browser, and hands the PIN and a countdown
 * timer to checkPin. When the view model publishes a user, the login screen leaves the back stack
 * and the AllDebrid preference screen opens.
 */
package com.dorroro.setting.views.account.alldebrid

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorroro.setting.viewmodel.AllDebridViewModel
import com.norbelor.starone.R
import databinding.AllDebridLoginBinding
import navigation.NavigationHelper

class AllDebridLoginFragment : AllDebridLoginFragmentBase<AllDebridLoginBinding>() {
    val viewModel: AllDebridViewModel by viewModels()

    companion object {
        private const val defaultInt = 0
    }
    override fun getLayoutId(): Int {
        return R.layout.alldebird_login_fragment
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showSnackbarError(it) }
        viewModel.pinLiveData.observe(viewLifecycleOwner) { pinResponse ->
            binding.pinContainer.visibility = View.VISIBLE
            binding.btnAlldebridLogin.visibility = View.VISIBLE
            binding.tvPin.text = pinResponse.data.pin.toString()
            binding.btnAlldebridLogin.setOnClickListener {
                // The timer length comes from the PIN's expire value in seconds, so 600 becomes
                // 600000 ms, and it ticks each second with no work per tick.
                val timer = object: CountDownTimer(pinResponse.data.expire*1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        binding.btnAlldebridLogin.text = getString(R.string.request_new_pin)
                        // After expiry the same button asks for a fresh PIN and cancels this
                        // timer; the new PIN comes back through pinLiveData, which sets a new
                        // login listener.
                        it.setOnClickListener {
                            viewModel.getPin()
                            this.cancel()
                        }
                    }
                }
                viewModel.checkPin(
                    pinResponse = pinResponse,
                    resource = timer)
                CopyToClipboard().invoke(requireContext(), "AllDebrid pin", binding.tvPin.text.toString())
                openWithBrowser(pinResponse.data.user_url)
            }
        }
        viewModel.userLiveData.observe(viewLifecycleOwner){
            // Popping inclusively removes the login screen, so Back from the preference screen
            // does not return to it.
            findNavController().popBackStack(com.dorroro.ads.R.id.allDebridLoginFragment, true)
            NavigationHelper.navigate(
                findNavController(),
                com.dorroro.ads.R.id.allDebridPreferenceFragment
            )
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // 0 hides the loading indicator, any positive value shows it, and a negative value
                // changes nothing.
                defaultInt -> {
                    binding.loading.hide()
                }

            }
            if (it!! > 0) binding.loading.show()
        }

        // Nothing else asks for the first PIN, so the screen would stay empty.
        viewModel.getPin()

    }
}
