/*
 * Inflates or binds the maintenance screen and exposes its title and subtitle; both inflate
 * overloads end in bind, which does the lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/maintenance_activity`. */
class MaintenanceActivityBinding(
    val root: LinearLayout,
    val title: TextView,
    val subTitle: TextView,
) {
    companion object {
        /**
         * For a view with no parent, so nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MaintenanceActivityBinding = inflate(inflater, null, false)

        /**
         * parent and attachToParent go straight to inflateLayout, and bind then works on the view
         * it returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MaintenanceActivityBinding =
            bind(inflater.inflateLayout(R.layout.maintenance_activity, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View) = MaintenanceActivityBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.title),
            rootView.requireView(R.id.sub_title),
        )
    }
}
