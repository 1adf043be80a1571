/*
 * Binds a line-management screen: phone number and plan text, the manage-line container and
 * button, guidelines, four CardButton rows and a trade-in progress view. The rows are for device
 * info, device payments, number change and trade-in. The only inflate takes a parent and an attach
 * flag and hands the inflated root to bind.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.widget.CardButton
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_manage_line`: a line's header and the rows that manage it. */
class FragmentActivationManageLineBinding(
    private val rootView: View,
    val phoneNumber: TextView,
    val planDetails: TextView,
    val manageLineContainer: View,
    val manageLine: View,
    val guidelines: View,
    val deviceInfo: CardButton,
    val devicePayments: CardButton,
    val changeNumber: CardButton,
    val tradein: CardButton,
    val tradeinProgress: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationManageLineBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_manage_line, parent, attachToParent))

        /**
         * Every id here carries a manage_line_ prefix that the field names drop, and manageLine
         * comes from manage_line_button even though it is typed as View. The four CardButton
         * lookups share a type, so their order must match deviceInfo, devicePayments, changeNumber
         * and tradein.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationManageLineBinding(
            view,
            view.requireView(R.id.manage_line_phone_number),
            view.requireView(R.id.manage_line_plan_details),
            view.requireView(R.id.manage_line_container),
            view.requireView(R.id.manage_line_button),
            view.requireView(R.id.manage_line_guidelines),
            view.requireView(R.id.manage_line_device_info),
            view.requireView(R.id.manage_line_device_payments),
            view.requireView(R.id.manage_line_change_number),
            view.requireView(R.id.manage_line_tradein),
            view.requireView(R.id.manage_line_tradein_progress),
        )
    }
}
