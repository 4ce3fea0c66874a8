package com.prisator

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.domain.persistence.MVDatabase
import org.robolectric.Robolectric

/**
 * Test helper: the started MainActivity and a view model built by the app's own Hilt factory (ViewModelFactory), with
 * [args] as a screen's fragment arguments; close() drops the app's process-wide database afterwards.
 */
object AppViewModels {
    fun <T : ViewModel> get(type: Class<T>, args: Bundle): T {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, args) }
        return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[type]
    }

    fun close() {
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
