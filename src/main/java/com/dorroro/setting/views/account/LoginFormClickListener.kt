/*
 * Validates the OpenSubtitles login form when its button is clicked. If both fields are filled, it
 * starts the login on a background coroutine tied to the fragment's view lifecycle.
 */
package com.dorroro.setting.views.account

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginFormClickListener(
    private val usernameEditText: TextInputEditText,
    private val passwordEditText: TextInputEditText,
    private val usernameLayout: TextInputLayout,
    private val passwordLayout: TextInputLayout,
    private val fragment:AccountPreferenaceFragment,
    private val errorText: MaterialTextView,
    private val preference:  Preference
) :View.OnClickListener {
    override fun onClick(view: View?) {

        val username = usernameEditText.text.toString()
        val password = passwordEditText.text.toString()

        when {
            // An empty username sets its error and skips the password check, so only one error
            // shows at a time. Whitespace-only input is not empty and passes.
            username.isEmpty() ->{
                usernameLayout.error = "Please enter a username"
            }
            else -> {
                // Clears any message left from an earlier attempt.
                usernameLayout.error = null




                    when {
                        password.isEmpty() -> {
                            passwordLayout.error = "Please enter a password"
                        }
                        else -> {
                            passwordLayout.error = null
                            // The coroutine runs on Dispatchers.IO in the view lifecycle scope, so
                            // it is cancelled when the fragment's view is destroyed.
                            // OpenSubtitlesLoginCoroutine receives the credentials, the error text
                            // view and the preference.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = OpenSubtitlesLoginCoroutine(
                                    fragment,
                                    username, password, errorText, preference
                                )
                            )

                        }
                    }



            }
        }

    }
}
