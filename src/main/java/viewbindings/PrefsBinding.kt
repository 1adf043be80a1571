/*
 * Collects a preferences step's views under a LinearLayout root, with the three channel switches
 * keyed by ContactChannel so that callers pick a switch from a channel rather than by field name.
 * bind does every lookup once, after inflation.
 */
package viewbindings

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ToolbarBinding
import databinding.requireView
import model.ContactChannel

/** View binding of `layout/content_commsprefs_preferences`, a wizard step choosing one category's channels. */
class PrefsBinding(
    val root: LinearLayout,
    val layoutHeader: ToolbarBinding,
    val progress: LinearProgressIndicator,
    val header: TextView,
    val body: TextView,
    val expander: TextView,
    val channelLabel: TextView,
    val switches: Map<ContactChannel, MaterialSwitch>,
    val buttonNext: Button,
) {
    companion object {
        /**
         * The map holds PUSH, SMS and EMAIL only, so a lookup for any other channel gets null from
         * switches. The header, progress and next-button ids are the same ones LayoutBinding uses,
         * so both step layouts must declare them.
         */
        @JvmStatic
        fun bind(rootView: View) = PrefsBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.comms_header)),
            rootView.requireView(R.id.comms_progress),
            rootView.requireView(R.id.prefs_header),
            rootView.requireView(R.id.prefs_body),
            rootView.requireView(R.id.prefs_expander),
            rootView.requireView(R.id.prefs_channel_label),
            mapOf(
                ContactChannel.PUSH to rootView.requireView(R.id.prefs_switch_push),
                ContactChannel.SMS to rootView.requireView(R.id.prefs_switch_sms),
                ContactChannel.EMAIL to rootView.requireView(R.id.prefs_switch_email),
            ),
            rootView.requireView(R.id.comms_button_next),
        )
    }
}
