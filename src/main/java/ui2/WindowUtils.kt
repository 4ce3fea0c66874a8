/*
 * Measures the usable screen size in pixels and tests where a view sits vertically. On API 30 (R)
 * and newer, both size methods take the current window bounds and subtract the system bar insets.
 * Those insets ignore visibility, so hidden bars are still subtracted. Older versions read the
 * default display's metrics instead.
 */
package ui2

import android.app.Activity
import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

object WindowUtils {
    fun getScreenWidth(context: Context):Int{
        val windowManager = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // For example, a 1080 px wide window with 0 px side insets gives 1080; bars on the
            // sides, as in landscape, reduce it.
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            @Suppress("DEPRECATION")
            displayMetrics.widthPixels
        }
    }
    fun getScreenHeight(context: Context):Int{
        val windowManager = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // For example, a 2400 px tall window minus a 63 px status bar and a 126 px navigation
            // bar gives 2211.
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            @Suppress("DEPRECATION")
            displayMetrics.heightPixels
        }
    }

    // True when the view's top edge lies above the middle of the screen.
    fun isViewInLowerHalf(context: Activity, view: View) :Boolean {
        val height = getScreenHeight(context)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        // Compares half the height, rounded down by integer division, with the view's top y on
        // screen. A height of 2211 gives 1105, so y 400 returns true and y 1105 returns false.
        return (height.div(2)>y)
    }
}
