/*
 * Holds the enter-email screen's email input and submit button; inflate uses no parent, and bind
 * does the lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_enter_email`: the email field and the submit button. */
class ActivityEnterEmailBinding(
    val root: LinearLayout,
    @JvmField val emailInput: EditText,
    @JvmField val submitButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEnterEmailBinding =
            bind(inflater.inflateLayout(R.layout.activity_enter_email, null, false))

        /**
         * Throws ClassCastException unless the root is a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityEnterEmailBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.enter_email_input),
            rootView.requireView(R.id.enter_email_submit),
        )
    }
}
