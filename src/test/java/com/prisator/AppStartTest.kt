package com.prisator

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsInjectedAndAppliesTheStoredTheme() {
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(app.workManagerConfiguration.workerFactory is HiltWorkerFactory)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        val group = app.themeManager.themes.single()
        app.getSharedPreferences("themes.preferences", 0).edit()
            .putInt(group.prefKey, AppCompatDelegate.MODE_NIGHT_YES).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
