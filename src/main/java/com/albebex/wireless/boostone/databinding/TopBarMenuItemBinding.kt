/*
 * Inflates one menu icon and wraps it, using the same ImageView as both root and icon.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout

/** View binding of `layout/top_bar_menu_item`: one icon of a top bar's menu. */
class TopBarMenuItemBinding(val root: ImageView, val icon: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopBarMenuItemBinding {
            val view = inflater.inflateLayout(R.layout.top_bar_menu_item, parent, attachToParent)
            // When attaching, the icon is read as the parent's last child, which is expected to be
            // the view just added. A null parent throws from the !! operator, and a last child
            // that is not an ImageView throws ClassCastException.
            val icon = (if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view) as ImageView
            return TopBarMenuItemBinding(icon, icon)
        }
    }
}
