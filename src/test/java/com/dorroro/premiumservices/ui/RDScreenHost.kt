package com.dorroro.premiumservices.ui

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorroro.detail.ui.menu.MenuDetailFragment
import com.dorroro.detail.ui.menu.MenuDetailFragmentInjector
import com.dorroro.player.PlayerManager
import com.dorroro.premiumservices.ui.views.RDDownloadedFragmentComponent
import com.dorroro.premiumservices.ui.views.RDTorrentFragment
import com.dorroro.premiumservices.ui.views.RDTorrentFragmentComponent
import com.prisator.ActivityComponentImpl
import com.prisator.ActivityRetainedComponentImpl
import com.prisator.App
import com.prisator.AppComponent
import com.prisator.MainActivity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf

/**
 * A host for the Real-Debrid and detail-menu screens until the activity hands out a fragment component: its
 * fragment component injects them as FragmentComponentImpl does and gives the app's view-model factories; the
 * players are registered with what the activity component injects into MainActivity.
 */
class RDScreenHost : FragmentActivity(), GeneratedComponentManager<Any> {
    private val component get() = (application as App).generatedComponent() as AppComponent
    private val activityComponent by lazy { ActivityComponentImpl(component, ActivityRetainedComponentImpl(component)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injected = MainActivity().also { activityComponent.inject(it) }
        PlayerManager.getInstance().register(this, injected.addToHistory, injected.adManager, injected.sharedPreferences)
    }

    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent,
                RDTorrentFragmentComponent, RDDownloadedFragmentComponent, MenuDetailFragmentInjector,
                DefaultViewModelFactories.FragmentEntryPoint {
                override fun injectRDTorrentFragment(rdTorrentFragment: RDTorrentFragment) {
                    rdTorrentFragment.openSubtitleApi = AppComponent.createOpenSubtitleApi(component)
                }
                override fun injectRDDownloadedFragment() {}
                override fun injectMenuDetailFragment(menuDetailFragment: MenuDetailFragment) {
                    menuDetailFragment.sharedPreferences = component.sharedPreferencesProvider.get()
                }
                override fun getHiltInternalFactoryFactory() = activityComponent.hiltInternalFactoryFactory
            }
        }
    }

    /** Shows [fragment] and lets the main looper run until [until] holds (the stand-ins answer on other threads). */
    fun <F : Fragment> show(fragment: F, until: (F) -> Boolean = { true }): F {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle { until(fragment) }
        return fragment
    }

    companion object {
        fun settle(until: () -> Boolean) {
            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(20)
            }
        }
    }
}
