/*
 * Base for fragments shown inside the menu fragment registered under the tag
 * MenuManagerFragmentTag. After its view is created, each subclass writes getTitle() into that
 * menu's title view, and popMenuBackStack pops the menu's child back stack. When no fragment has
 * that tag, or it is not a MenuFragment, both do nothing.
 */
package app.events

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.clicks.MenuFragment
import menubinding.MenuManagerBinding

abstract class MenuAwareFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    fun popMenuBackStack() {
        val activity = requireActivity()
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")
        (fragment as? MenuFragment)?.let { menuFrag ->
            val childManager = menuFrag.childFragmentManager
            childManager.popBackStack()
        }
    }

    abstract fun getTitle(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")
        val menuFragment = fragment as? MenuFragment
        menuFragment?.let { menuFrag ->
            val title = getTitle()
            (menuFrag.getBinding() as MenuManagerBinding).title.text = title
        }
    }
}
