/*
 * Inflates the card-redeem screen and returns its back control, card number field and charge
 * button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/redeem_card`: the Re-Boost card number and the button that redeems it. */
class RedeemCardBinding(val root: View, val ivBack: View, val redeemCardCardInputEdt: EditText, val btnCharge: MaterialButton) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RedeemCardBinding {
            // Inflated with no parent and not attached; the lookups below run on this detached
            // view, with no separate bind step.
            val view = inflater.inflate(R.layout.redeem_card, null, false)
            return RedeemCardBinding(view, view.requireView(R.id.iv_back), view.requireView(R.id.redeem_card_input), view.requireView(R.id.btn_charge))
        }
    }
}
