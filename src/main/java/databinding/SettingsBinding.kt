package databinding

import android.widget.LinearLayout
import android.widget.TextView

/** View binding of `layout/fragment_settings`: the options, the toolbar and the version footer. */
class SettingsBinding(
    val root: LinearLayout,
    val appVersion: TextView,
    val optionsContainer: LinearLayout,
    val toolbar: ToolbarBinding,
    val footerContainer: LinearLayout,
    val buildNumber: TextView,
)
