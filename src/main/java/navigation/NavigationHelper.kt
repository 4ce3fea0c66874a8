package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest

/** Navigation calls of the screens (x4.NavigationHelper and nav.NavigationHelper are the same helper). */
object NavigationHelper {
    /** Goes to the destination [id] of the controller's graph. */
    @JvmStatic
    fun navigateToDestination(navController: NavController, id: Int) = navController.navigate(id)

    /** Goes to the destination whose deep link matches [request]. */
    @JvmStatic
    fun navigateToDeepLink(navController: NavController, request: NavDeepLinkRequest) = navController.navigate(request)

    /** Goes to the destination [id], with [args] as its arguments (navigateWithArguments is the same call). */
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, id: Int, args: Bundle? = null) = navController.navigate(id, args)

    @JvmStatic
    fun navigateWithArguments(navController: NavController, id: Int, args: Bundle) = navigate(navController, id, args)
}
