/*
 * Hand-written view binding for the port-in text field layout. inflate builds the view, then looks
 * up each child by its id and keeps it in a typed field. Callers can then reach the label, the
 * input layout, the input and the helper text without any further lookups.
 */
package fieldbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/port_in_text_field`: one port-in field, its label, input and helper text. */
class TextFieldBinding(
    private val rootView: View,
    val label: TextView,
    val inputLayout: TextInputLayout,
    val input: TextInputEditText,
    val helperText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TextFieldBinding {
            // parent and attachToParent are passed on to inflateLayout unchanged.
            val view = inflater.inflateLayout(R.layout.port_in_text_field, parent, attachToParent)
            // requireView is called once for each child id, and its result type is inferred from
            // the constructor parameter it fills.
            return TextFieldBinding(
                view,
                view.requireView(R.id.field_label),
                view.requireView(R.id.field_input_layout),
                view.requireView(R.id.field_input),
                view.requireView(R.id.field_helper_text),
            )
        }
    }
}
