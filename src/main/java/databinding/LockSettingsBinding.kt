/*
 * Gives typed access to the lock settings header text, its RecyclerView of lines and the button
 * below it, all found from the root in bind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/lock_settings`: the header, the lines and the button. */
class LockSettingsBinding(
    val root: LinearLayout,
    val header: TextView,
    val recyclerView: RecyclerView,
    val checkoutButton: Button,
) {
    companion object {
        /**
         * The root must be a LinearLayout, or the cast fails.
         */
        @JvmStatic
        fun bind(rootView: View) = LockSettingsBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.lock_settings_header),
            rootView.requireView(R.id.lock_settings_list),
            rootView.requireView(R.id.lock_settings_button),
        )
    }
}
