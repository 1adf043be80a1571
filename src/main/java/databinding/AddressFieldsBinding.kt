/*
 * Binds the port-in address block around a root the caller supplies and exposes that root through
 * ViewBinding.getRoot.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of `layout/port_in_address_fields`: the address of the account at the old carrier. */
class AddressFieldsBinding(
    private val rootView: View,
    val label: TextView,
    val unitLayout: TextInputLayout,
    val unitInput: TextInputEditText,
    val apartmentInput: TextInputEditText,
    val countyInput: TextInputEditText,
    val regionInput: TextInputEditText,
    val zipCodeInput: TextInputEditText,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Arguments are positional. street_layout and street_input fill unitLayout and unitInput,
         * street2_input fills apartmentInput, city_input fills countyInput and state_input fills
         * regionInput; so a caller reading countyInput gets the city field. Every id is required.
         */
        @JvmStatic
        fun bind(view: View) = AddressFieldsBinding(
            view,
            view.requireView(R.id.address_label),
            view.requireView(R.id.street_layout),
            view.requireView(R.id.street_input),
            view.requireView(R.id.street2_input),
            view.requireView(R.id.city_input),
            view.requireView(R.id.state_input),
            view.requireView(R.id.address_zip_input),
        )
    }
}
