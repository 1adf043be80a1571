/*
 * Binds the get-started screen: two buttons and a terms text under a LinearLayout root. Both
 * inflate overloads end in bind, which casts the root and then resolves the three ids through
 * requireView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/get_started`. */
class GetStartedBinding(
    val root: LinearLayout,
    val primaryButton: MaterialButton,
    val secondaryButton: MaterialButton,
    val termsText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GetStartedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GetStartedBinding =
            bind(inflater.inflateLayout(R.layout.get_started, parent, attachToParent))

        /**
         * The cast throws ClassCastException if the layout's root is not a LinearLayout, before
         * any id is looked up.
         */
        @JvmStatic
        fun bind(rootView: View) = GetStartedBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.primary_button),
            rootView.requireView(R.id.secondary_button),
            rootView.requireView(R.id.terms_text),
        )
    }
}
