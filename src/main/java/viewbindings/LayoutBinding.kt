/*
 * Holds the views of a wizard list step, each found by id under a root that bind casts to
 * LinearLayout; the header comes back as its own ToolbarBinding.
 */
package viewbindings

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of the wizard's list steps (`layout/content_commsprefs_language_preferences`, `..._primary_contact`). */
class LayoutBinding(
    val rootView: LinearLayout,
    val layoutHeader: ToolbarBinding,
    val progress: LinearProgressIndicator,
    val list: RecyclerView,
    val buttonNext: Button,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = LayoutBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.comms_header)),
            rootView.requireView(R.id.comms_progress),
            rootView.requireView(R.id.comms_list),
            rootView.requireView(R.id.comms_button_next),
        )
    }
}
