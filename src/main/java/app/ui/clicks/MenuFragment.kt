/*
 * Hosts stacked menu fragments in a side drawer and keeps the drawer in step with its child back
 * stack. showMenu pushes a menu as a back stack entry, and onBackStackChanged then opens the
 * drawer at the end edge, or closes it once the stack empties, showing the back button only when
 * more than one menu is stacked. Opening the drawer registers a back-press callback that pops one
 * menu, and closing it drops that callback and empties the stack. The drawer only moves if the
 * activity holds a DrawerLayout with id main_drawer_layout.
 */
package app.ui.clicks

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.events.BaseBindingFragment
import app.events.MenuAwareFragment
import com.dorroro.ads.R
import menubinding.MenuLayoutBinding

class MenuFragment : BaseBindingFragment<MenuLayoutBinding>(), DrawerLayout.DrawerListener,
    FragmentManager.OnBackStackChangedListener {
    var drawerLayout: DrawerLayout? = null
    var backCallback: OnBackPressedCallback? = null

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    fun showMenu(menu: MenuAwareFragment<*>) {
        val trans = childFragmentManager.beginTransaction()
        // An already added menu is only shown again, with no new back stack entry; a new one is
        // tagged with its class name and pushed, which fires onBackStackChanged.
        if (menu.isAdded) {
            trans.show(menu)
            trans.commit()
        } else {
            trans.add(
                R.id.sub_menu_layout,
                menu,
                menu::class.java.name
            )
            trans.addToBackStack("MenuManagerFragment")
            trans.commit()
        }
    }

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerOpened(drawerView: View) {
        // A fresh callback each time the drawer opens, tied to this fragment's lifecycle;
        // onDrawerClosed removes it so Back reaches the activity while the drawer is shut.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val bDefForward = DEFAULT_FLAG
                // pops the top back stack entry
                childFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.menu_layout
    }

    override fun onDrawerClosed(drawerView: View) {
        backCallback?.remove()

        // Emptying the stack lets the next showMenu start again from a single entry.
        while (childFragmentManager.backStackEntryCount > 0)
            childFragmentManager.popBackStackImmediate()
    }

    override fun onBackStackChanged() {
        if (childFragmentManager.backStackEntryCount == 0) {
            drawerLayout?.closeDrawers()
            childFragmentManager.popBackStack()
        } else {
            drawerLayout?.openDrawer(drawerLayout?.let { Gravity.END } ?: throw IllegalArgumentException(
                "No drawer view found with gravity " + Integer.toString(
                    Gravity.END
                )
            ))
            // Example: the first menu gives count 1 and the button is gone; a second stacked menu
            // gives 2 and it shows; Back pops to 1 and hides it.
            binding.buttonBack.visibility =
                if (childFragmentManager.backStackEntryCount > 1) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        drawerLayout?.removeDrawerListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById may return null; drawerLayout then stays null and every drawer call here
        // becomes a no-op through the safe calls.
        val layout = requireActivity().findViewById<DrawerLayout>(R.id.main_drawer_layout)
        drawerLayout = layout
        // register as drawer listener
        if (layout != null) {
            layout.addDrawerListener(this)
        }
        binding.buttonBack.setOnClickListener(ActionClickListener(this, 0))
        binding.container.setOnClickListener(UiClickListener(this, 0))
        // register as back stack listener
        val manager = childFragmentManager
        manager.addOnBackStackChangedListener(this)
    }

    object MenuFragmentLocator {
        @JvmStatic
        fun findMenu(activity: FragmentActivity): MenuFragment? {
            val supportFragmentManager = activity.supportFragmentManager
            return supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as? MenuFragment
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
