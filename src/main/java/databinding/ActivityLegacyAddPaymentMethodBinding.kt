/*
 * Holds the legacy add-card form's fields, default checkbox, result message, save control and
 * progress bar, each found by id while the binding is constructed. The expiry and security code
 * fields sit under DialogBadge and are found inside the dialog_badge view rather than across the
 * whole screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_legacy_add_payment_method`, the legacy add-card form. */
class ActivityLegacyAddPaymentMethodBinding(@JvmField val root: View) {
    @JvmField val cardNumber: EditText = root.findViewById(R.id.card_number)
    @JvmField val nameOnCard: EditText = root.findViewById(R.id.name_on_card)
    /**
     * DialogBadge looks up its two fields as soon as it is built, during this initializer.
     */
    @JvmField val dialogBadge = DialogBadge(root.findViewById(R.id.dialog_badge))
    @JvmField val defaultCheckBox: CheckBox = root.findViewById(R.id.default_check_box)
    @JvmField val resultMessageText: TextView = root.findViewById(R.id.result_message_text)
    /**
     * The save control is the save_btn_lnr container; its label is the separate saveButtonText.
     */
    @JvmField val saveButtonLayout: View = root.findViewById(R.id.save_btn_lnr)
    @JvmField val saveButtonText: TextView = root.findViewById(R.id.save_button_text)
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)

    /** The expiry and security code fields. */
    class DialogBadge(@JvmField val root: View) {
        @JvmField val expiryDate: EditText = root.findViewById(R.id.expiry_date)
        @JvmField val securityCode: EditText = root.findViewById(R.id.security_code)
    }

    companion object {
        /**
         * No parent and no attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLegacyAddPaymentMethodBinding(inflater.inflate(R.layout.activity_legacy_add_payment_method, null, false))
    }
}
