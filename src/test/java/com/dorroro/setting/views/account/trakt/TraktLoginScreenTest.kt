package com.dorroro.setting.views.account.trakt

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.norbelor.starone.R
import com.prisator.ActivityComponentImpl
import com.prisator.ActivityRetainedComponentImpl
import com.prisator.App
import com.prisator.AppComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Hosts

/** A host whose fragment component injects TraktLoginFragment and hands out the app's view-model factories, as FragmentComponentImpl would. */
class TraktLoginHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent, TraktLoginFragment_GeneratedInjector,
                DefaultViewModelFactories.FragmentEntryPoint {
                val app = application as App
                val component = app.generatedComponent() as AppComponent
                override fun injectTraktLoginFragment(traktLoginFragment: TraktLoginFragment) {
                    traktLoginFragment.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
                    traktLoginFragment.gson = Gson()
                }
                override fun getHiltInternalFactoryFactory() =
                    ActivityComponentImpl(component, ActivityRetainedComponentImpl(component)).hiltInternalFactoryFactory
            }
        }
    }
}

/** The Trakt sign-in screen: "device code" asks the stand-in for a code and shows the user code to enter. */
@RunWith(RobolectricTestRunner::class)
class TraktLoginScreenTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun deviceCodeButtonShowsTheCodeFromTrakt() {
        Hosts.start(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(TraktLoginHostActivity::class.java).setup().get()
        val fragment = TraktLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.btnAuthDeviceCode.performClick()
        var dialog: AlertDialog? = null
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            if (dialog != null) break
            Thread.sleep(20)
        }
        val message = dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, Regex("STAND\\d{3}").containsMatchIn(message))
        assertEquals(fragment.getString(R.string.trakt_active_device_code_description, Regex("STAND\\d{3}").find(message)!!.value), message)
    }
}
