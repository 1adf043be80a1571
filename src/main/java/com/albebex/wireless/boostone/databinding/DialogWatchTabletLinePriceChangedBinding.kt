/*
 * Implements ViewBinding for the watch-or-tablet line price-change dialog, exposing its title, its
 * description and two buttons, remove_watch_button and watch_down_sell_button.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_watch_tablet_line_price_changed`: a watch or tablet line's new price, remove or keep it. */
class DialogWatchTabletLinePriceChangedBinding(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val removeWatchButton: Button,
    val watchDownSellButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * This parameterless inflate is the only one; it inflates with no parent, then looks up
         * the four views in the order the constructor takes them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogWatchTabletLinePriceChangedBinding {
            val view = inflater.inflateLayout(R.layout.dialog_watch_tablet_line_price_changed, null, false)
            return DialogWatchTabletLinePriceChangedBinding(
                view, view.requireView(R.id.title), view.requireView(R.id.description),
                view.requireView(R.id.remove_watch_button), view.requireView(R.id.watch_down_sell_button),
            )
        }
    }
}
