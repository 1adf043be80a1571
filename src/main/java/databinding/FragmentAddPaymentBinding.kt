/*
 * Holds every view of the add-card form: the name fields, an address shown either as a summary or
 * as an editable form, the card number, the expiry spinners, the CVV, a save-card checkbox, the
 * continue button and a progress view. All lookups run as property initializers when the object is
 * built, in declaration order, each against the same root through requireView. It implements no
 * ViewBinding and offers only bind, so a caller inflates the layout and passes the root in.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of `layout/fragment_add_payment`, the add-card form. */
class FragmentAddPaymentBinding(val root: View) {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(root.requireView(R.id.add_card_toolbar))
    val termsText: TextView = root.requireView(R.id.add_card_terms)
    val infoText: TextView = root.requireView(R.id.add_card_info)
    val firstNameEditText: EditText = root.requireView(R.id.add_card_first_name)
    val lastNameEditText: EditText = root.requireView(R.id.add_card_last_name)
    /**
     * The summary views and addressFormLayout are separate views; this class never switches
     * between them.
     */
    val addressSummaryLayout: ConstraintLayout = root.requireView(R.id.add_card_address_summary)
    val addressLine1Text: TextView = root.requireView(R.id.add_card_address_line1)
    val addressLine2Text: TextView = root.requireView(R.id.add_card_address_line2)
    val editAddressButton: Button = root.requireView(R.id.add_card_edit_address)
    val addressFormLayout: View = root.requireView(R.id.add_card_address_form)
    /**
     * AddressInput searches the whole root, not just addressFormLayout, so it takes the first
     * matching id anywhere under the root.
     */
    val addressInput = AddressInput(root)
    val cardNumberInputLayout: TextInputLayout = root.requireView(R.id.add_card_number_layout)
    val cardNumberEditText: TextInputEditText = root.requireView(R.id.add_card_number)
    val expMonthSpinner: Spinner = root.requireView(R.id.add_card_exp_month)
    val expYearSpinner: Spinner = root.requireView(R.id.add_card_exp_year)
    val cvvInputLayout: TextInputLayout = root.requireView(R.id.add_card_cvv_layout)
    val cvvEditText: TextInputEditText = root.requireView(R.id.add_card_cvv)
    val saveCardCheckbox: CheckBox = root.requireView(R.id.add_card_save)
    val continueButton: Button = root.requireView(R.id.add_card_continue)
    val progress: View = root.requireView(R.id.add_card_progress)

    /** The address fields of the form. */
    class AddressInput(root: View) {
        // Each field is typed Any although the lookup names a view class, so callers must cast
        // before calling view methods.
        val addressInputLayout: Any = root.requireView<TextInputLayout>(R.id.add_card_address_layout)
        val addressEditText: Any = root.requireView<TextInputEditText>(R.id.add_card_address)
        val addressLine2EditText: Any = root.requireView<TextInputEditText>(R.id.add_card_address_line2_input)
        val suggestionsRecyclerView: Any = root.requireView<View>(R.id.add_card_address_suggestions)
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentAddPaymentBinding(view)
    }
}
