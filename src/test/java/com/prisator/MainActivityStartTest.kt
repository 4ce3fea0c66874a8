package com.prisator

import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.norbelor.starone.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun launcherShowsDrawerAndToolbar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<DrawerLayout>(R.id.main_drawer_layout))
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertNotNull(toolbar)
        assertNotNull(activity.supportActionBar)
    }
}
