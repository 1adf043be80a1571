/*
 * Wraps the enter-code screen's root, its toolbar as a nested ToolbarBinding on
 * enter_code_toolbar, and the login button. Both inflate overloads funnel into bind, which does
 * the lookups once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_enter_code`: toolbar and the sign-in button. */
class ActivityEnterCodeBinding(
    val root: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val loginButton: Button,
) {
    companion object {
        /**
         * Passes no parent and no attach to the full overload.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEnterCodeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEnterCodeBinding =
            bind(inflater.inflateLayout(R.layout.activity_enter_code, parent, attachToParent))

        /**
         * The root must be a LinearLayout or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityEnterCodeBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.enter_code_toolbar)),
            rootView.requireView(R.id.enter_code_login_button),
        )
    }
}
