/*
 * Gathers the four views of a dialog layout into one holder. Both inflate overloads inflate the
 * layout and hand its root to bind, which finds the icon, title, message and confirm button by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_something_went_wrong`: icon, title, message and the confirm button. */
class DiscountRowBinding(
    val root: LinearLayout,
    val iconView: ImageView,
    val titleText: TextView,
    val messageText: TextView,
    val confirmButton: Button,
) {
    /** As a screen's toolbar (BillingAddressFragment): the icon is its back arrow. */
    val navigationIcon: ImageView get() = iconView

    companion object {
        /**
         * Inflates with no parent and without attaching, through the three-argument overload.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiscountRowBinding = inflate(inflater, null, false)

        /**
         * The parent and the attach flag go to the inflation unchanged, and the result is bound.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiscountRowBinding =
            bind(inflater.inflateLayout(R.layout.dialog_something_went_wrong, parent, attachToParent))

        /**
         * The root is cast to LinearLayout, so a layout whose root has another type fails here
         * with a ClassCastException before any child is looked up.
         */
        @JvmStatic
        fun bind(rootView: View) = DiscountRowBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.icon_view),
            rootView.requireView(R.id.title_text),
            rootView.requireView(R.id.message_text),
            rootView.requireView(R.id.confirm_button),
        )
    }
}
