/*
 * Holds the legacy autopay screen's status text, payment method row and text, manage button,
 * autopay button, error view and progress bar, each found by id once, when the binding is
 * constructed from the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_legacy_manage_autopay`, the legacy autopay screen. */
class ActivityLegacyManageAutopayBinding(@JvmField val root: View) {
    @JvmField val autopayStatusText: TextView = root.findViewById(R.id.autopay_status_text)
    @JvmField val paymentLnr: View = root.findViewById(R.id.payment_lnr)
    @JvmField val paymentMethodText: TextView = root.findViewById(R.id.payment_method_text)
    @JvmField val manageAutopayButton: View = root.findViewById(R.id.manage_autopay_button)
    @JvmField val autopayButton: TextView = root.findViewById(R.id.autopay_button)
    /**
     * Typed as View, so callers can show or hide it but cannot set its text without a cast.
     */
    @JvmField val errorText: View = root.findViewById(R.id.error_text)
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLegacyManageAutopayBinding(inflater.inflate(R.layout.activity_legacy_manage_autopay, null, false))
    }
}
