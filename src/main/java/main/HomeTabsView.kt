/*
 * A bottom navigation bar that builds its menu from the Application's tab list. Once attached to a
 * window, it links itself to the home navigation host, so taps navigate and the selected item
 * follows the current destination.
 */
package main

import L0.L_2
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.BaseApplication
import com.albebex.wireless.boostone.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The tabs of home: the Application's [BaseApplication.createTabs], each opening its destination of the home navigation host. */
class HomeTabsView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    /**
     * Menu order follows the map's iteration order, and each item id is the map key, which
     * setupWithNavController uses as the destination id.
     */
    init {
        (context.applicationContext as BaseApplication).createTabs().tabs.entries.forEachIndexed { order, (id, screen) ->
            menu.add(Menu.NONE, id, order, titleOf(screen)).setIcon(R.drawable.ic_tab)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Walks the ContextWrapper chain, because the view's context may wrap the activity;
        // firstNotNullOf throws when no FragmentActivity is found.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOf { it as? FragmentActivity }
        // The host is looked up on attach rather than in init, so the activity's fragments are
        // searched only once the view is in a window.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home)
        (host as? NavHostFragment)?.let { setupWithNavController(it.navController) }
    }

    /**
     * The when has no else branch, so a new value of the screen type needs a title here before the
     * code compiles.
     */
    private fun titleOf(screen: L_2) = when (screen) {
        L_2.f -> R.string.tab_my_account
        L_2.g -> R.string.tab_usage
        L_2.h -> R.string.tab_boost_coins
        L_2.i -> R.string.tab_notifications
        L_2.j -> R.string.tab_settings
    }
}
