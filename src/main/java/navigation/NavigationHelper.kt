package navigation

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
}
