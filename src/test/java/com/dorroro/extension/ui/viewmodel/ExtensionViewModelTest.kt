package com.dorroro.extension.ui.viewmodel

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.prisator.AppViewModels
import stubs.ExtensionProvider
import stubs.Hosts

/**
 * Extension providers, through ExtensionViewModel as the app builds it: the stand-in extension app installed on the device is listed from the package manager and
 * stored, selected, and asked through ProviderManager for a catalogue movie's streams, which it announces.
 */
@RunWith(RobolectricTestRunner::class)
class ExtensionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        Hosts.stop()
        AppViewModels.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun providersListedSelectedAndAnswering() {
        Hosts.start(app)
        ExtensionProvider.register(app)
        val vm = AppViewModels.get(ExtensionViewModel::class.java, bundleOf())
        val manager = vm.providerRepository
        // as ExtensionFragment joins it: the installed providers are classified into the database, then listed
        vm.viewModelScope.launch { vm.providerStateFlow.collect { all -> all?.let { vm.classifyProvider(it) } } }
        val stored = { vm.providers.value.orEmpty().singleOrNull { it.authority == ExtensionProvider.AUTHORITY } }
        idleUntil { stored() != null }
        val provider = stored()!!
        assertEquals(ExtensionProvider.LABEL, provider.title)
        assertEquals(ExtensionProvider.AUTHORITY, provider.authority)

        provider.selected = true
        vm.updateProvider(provider)
        idleUntil { stored()!!.selected }

        val announced = mutableListOf<String>()
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) { announced += uri.toString() }
        }
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        manager.requestLoad(app, vm.viewModelScope, observer, stored()!!, movie)
        idleUntil { announced.size == 2 }
        assertTrue(announced.toString(), announced.all { it.startsWith("content://${ExtensionProvider.AUTHORITY}/streams/900001-") })
    }
}
