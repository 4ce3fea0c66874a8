package com.prisator

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.dorroro.detail.ui.MovieDetailFragment
import com.norbelor.starone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's shell: the launcher start releasing the splash, the exit dialog, and the app's own links. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : FromMainActivity() {

    @Test
    fun theStartLeavesLoadingAndOkInTheExitDialogFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The view model's state left Loading, which releases the splash screen.
        assertEquals(HomeState.Success(emptyList()), activity.viewModel.state.value)

        // Back on the home screen asks before leaving the app; its OK finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDetailLinkOpensItsDetail() {
        // A link as the TV search's results start it: a VIEW intent with no component.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mmat://detail/movie/?imdbid=&tmdbid=900001&title=Harbor+Lights&type=movie&season=&episode="))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)

        val activity = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(target.packageName, target.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val detail = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        until { detail.binding.tagLine.text.toString() == "Some lights never go out." }
        // The link's title is form-encoded ("+" for a space), as the app's searches build their links.
        assertEquals("Harbor Lights", activity.supportActionBar!!.title.toString())

        // A "%" that starts no escape is shown as the link's argument holds it, not a crash.
        val odd = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mmat://detail/movie/?imdbid=&tmdbid=900001&title=100%&type=movie&season=&episode="))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(odd.supportActionBar!!.title!!.startsWith("100"))
    }
}
