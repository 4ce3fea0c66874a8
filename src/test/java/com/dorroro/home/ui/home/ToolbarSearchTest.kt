package com.dorroro.home.ui.home

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser

/** The home toolbar's search from the app's start: a typed query's suggestion opens its detail through the mmat://detail link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ToolbarSearchTest.ManifestSearchable::class])
class ToolbarSearchTest : FromMainActivity() {
    /** Robolectric's SearchManager finds no searchable; this one reads the activity's manifest meta-data, as the platform does. */
    @Implements(SearchManager::class)
    class ManifestSearchable {
        @Implementation
        protected fun getSearchableInfo(name: ComponentName): SearchableInfo? {
            val context = RuntimeEnvironment.getApplication()
            val xml = context.packageManager.getActivityInfo(name, PackageManager.GET_META_DATA).loadXmlMetaData(context.packageManager, "android.app.searchable")
            return ReflectionHelpers.callStaticMethod(SearchableInfo::class.java, "getActivityMetaData", ClassParameter.from(Context::class.java, context),
                ClassParameter.from(XmlPullParser::class.java, xml), ClassParameter.from(ComponentName::class.java, name))
        }
    }

    @Test
    fun aSuggestionOpensItsDetail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val item = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.home_search)
        item.expandActionView()
        // Robolectric never tells the window it is shown, and SuggestionsAdapter queries only in a visible window.
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        shadowOf(Looper.getMainLooper()).idle()
        val searchView = item.actionView as SearchView
        searchView.setQuery("Lantern", false)
        until { (searchView.suggestionsAdapter?.cursor?.count ?: 0) > 0 }

        // The first row of the drop-down is picked: the SearchView starts the suggestion's link.
        val field = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        field!!.onItemClickListener.onItemClick(null, null, 0, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.dataString, started.dataString!!.startsWith("mmat://detail/show/?imdbid=&tmdbid=910001&title=The+Lantern+Keepers"))

        // MainActivity started on that link in a new task: its NavController restarts the task on it, and the nav graph opens the show's detail.
        val relaunch = shadowOf(Robolectric.buildActivity(MainActivity::class.java, started).setup().get()).nextStartedActivity
        val detail = Robolectric.buildActivity(MainActivity::class.java, relaunch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = detail.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(com.dorroro.ads.R.id.showDetailFragment, host.navController.currentDestination?.id)
    }
}
