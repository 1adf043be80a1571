/*
 * Binds the usage-details screen: a toolbar, a header holding the back button, and texts for the
 * plan, phone number, usage amount, plan usage and an alert. bind resolves each id once through
 * requireView; the caller inflates the layout.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_usage_details`: a line's plan, number and usage. */
class FragmentUsageDetailsBinding(
    val root: View,
    val toolbar: ToolbarBinding,
    val header: Header,
    val planNameText: TextView,
    val phoneNumberText: TextView,
    val usageAmountText: TextView,
    val planUsageText: TextView,
    val alertText: TextView,
) {
    /** The screen's header and its back button. */
    class Header(val button: View)

    companion object {
        /**
         * Header wraps usage_back_button, which is found from the root like the other views and
         * not from inside the toolbar.
         */
        @JvmStatic
        fun bind(view: View) = FragmentUsageDetailsBinding(
            view,
            ToolbarBinding.bind(view.requireView(R.id.toolbar)),
            Header(view.requireView(R.id.usage_back_button)),
            view.requireView(R.id.plan_name_text),
            view.requireView(R.id.phone_number_text),
            view.requireView(R.id.usage_amount_text),
            view.requireView(R.id.plan_usage_text),
            view.requireView(R.id.alert_text),
        )
    }
}
