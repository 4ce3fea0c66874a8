package app.theme

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.norbelor.starone.R
import com.prisator.App
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemePickerDialogTest {

    @After
    fun reset() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun pickingAnOptionStoresItAndTheGroupAppliesIt() {
        // A plain FragmentActivity: AppCompat would recreate an AppCompatActivity on the night-mode
        // change, and the recreated picker would have no injected themeManager without the DI hubs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = ThemePickerDialog()
        picker.themeManager = (activity.application as App).themeManager
        picker.show(activity.supportFragmentManager, "settigs-fragment")
        shadowOf(Looper.getMainLooper()).idle()

        val group = picker.requireView().findViewById<MaterialButtonToggleGroup>(R.id.theme_options)!!
        assertEquals(3, group.childCount)
        // The current (default: follow the system) option starts checked, and nothing is stored for it.
        assertEquals(group.getChildAt(0).id, group.checkedButtonId)
        val themes = activity.getSharedPreferences("themes.preferences", 0)
        assertFalse(themes.contains("ContextProvider"))

        (group.getChildAt(2) as MaterialButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, themes.getInt("ContextProvider", -100))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
