/*
 * Holds the get-started screen's sign-in and join buttons and its disclaimer. Both inflate
 * overloads end in bind, which casts the root and looks up the three views once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/activity_diamond_get_started`. */
class ActivityDiamondGetStartedBinding(
    val root: LinearLayout,
    val signInButton: MaterialButton,
    val joinUsButton: MaterialButton,
    val disclaimer: TextView,
) {
    companion object {
        /**
         * Same as the three-argument form with no parent and no attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDiamondGetStartedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDiamondGetStartedBinding =
            bind(inflater.inflateLayout(R.layout.activity_diamond_get_started, parent, attachToParent))

        /**
         * Throws ClassCastException unless the root is a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityDiamondGetStartedBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.sign_in_button),
            rootView.requireView(R.id.join_us_button),
            rootView.requireView(R.id.disclaimer),
        )
    }
}
