package navigation

import android.os.Bundle
import androidx.navigation.NavController

/** Navigates to [resId] only when the current destination or the graph knows it; otherwise does nothing. */
fun NavController.navigateSafe(resId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}
