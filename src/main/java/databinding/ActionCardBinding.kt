package databinding

import android.view.View
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/line_details_action_card`, a card with one action button. */
class ActionCardBinding(val container: View, val actionButton: MaterialButton) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActionCardBinding(rootView, rootView.requireView(R.id.line_details_action_button))
    }
}
