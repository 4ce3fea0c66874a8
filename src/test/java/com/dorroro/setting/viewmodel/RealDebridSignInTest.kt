package com.dorroro.setting.viewmodel

import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.RealDebridOauthApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.realdebrid.RealDebridServer

/** Real-Debrid device-code sign-in: code, polled credentials and token stored, then the user read with it. */
@RunWith(RobolectricTestRunner::class)
class RealDebridSignInTest {
    private val server = RealDebridServer().start()

    @After
    fun stop() = server.shutdown()

    @Test
    fun deviceCodeSignInStoresTheTokenAndReadsTheUser() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putString(RealDebridApi.HOST_KEY, server.url()).commit()
        val viewModel = RealDebirdLoginViewModel(RealDebridApi.create(preferences), RealDebridOauthApi.create(preferences), preferences, context)

        viewModel.getDeviceCode()
        shadowOf(Looper.getMainLooper()).idle()
        val code = viewModel.deviceCodeResult.value!!
        assertEquals(server.userCode, code.user_code)
        viewModel.getToken(code.device_code!!, code.interval)
        assertEquals(server.accessToken, preferences.getString("realdebird.access_token", null))
        viewModel.getUserInfor()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("standin", viewModel.userInfoResult.value!!.username)
    }
}
