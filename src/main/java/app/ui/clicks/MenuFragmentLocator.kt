package app.ui.clicks

import androidx.fragment.app.FragmentActivity

/**
 * Finds the activity's menu host, the fragment tagged "MenuManagerFragmentTag" (written from the
 * detail screens' call; MovieDetailFragment.showMenu looks it up the same way).
 */
object MenuFragmentLocator {
    fun findMenu(activity: FragmentActivity): MenuFragment? =
        activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as? MenuFragment
}
