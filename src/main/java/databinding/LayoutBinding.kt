package databinding

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of the add-email dialog (`layout/dialog_commsprefs_add_email`, [kind] 2), or of a screen's top bar
 *  ([bind]: its root, a `layout/toolbar`, which `setUpScreen` sets up). */
class LayoutBinding(
    val root: View,
    val cancelButton: MaterialButton? = null,
    val emailInput: TextInputEditText? = null,
    val emailLayout: TextInputLayout? = null,
    val doneButton: MaterialButton? = null,
    @Suppress("UNUSED_PARAMETER") kind: Int = 0,
) {
    constructor(root: LinearLayout, cancel: MaterialButton, input: TextInputEditText, layout: TextInputLayout, done: MaterialButton, kind: Int) :
        this(root as View, cancel, input, layout, done, kind)

    companion object {
        @JvmStatic
        fun bind(rootView: View) = LayoutBinding(rootView)
    }
}
