/*
 * Turns the permissions layout into typed view references. inflate builds the tree with no parent
 * and passes it to bind, which casts the root and finds the four children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_permissions`: why the app asks for the location, allow and skip. */
class ActivityPermissionsBinding(
    val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val locationDetailsText: TextView,
    @JvmField val allowButton: Button,
    @JvmField val skipButton: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPermissionsBinding =
            bind(inflater.inflateLayout(R.layout.activity_permissions, null, false))

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException. A missing child
         * id makes requireView throw NullPointerException naming that id.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityPermissionsBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.permissions_back),
            rootView.requireView(R.id.permissions_details),
            rootView.requireView(R.id.permissions_allow),
            rootView.requireView(R.id.permissions_skip),
        )
    }
}
