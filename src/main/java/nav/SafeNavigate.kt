package nav

import android.os.Bundle
import androidx.navigation.NavController
import navigation.NavigationHelper

/**
 * Goes to [id] with [args] only when the controller can: [id] is an action of the current destination or a
 * destination of its graph. Otherwise nothing happens (a second tap while the first navigation runs, a graph
 * without that screen).
 */
fun NavController.safeNavigate(id: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(id) != null || graph.findNode(id) != null) NavigationHelper.navigate(this, id, args)
}
