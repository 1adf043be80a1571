/*
 * Inflates the feedback layout with no parent and holds its root, the web view, and a
 * ToolbarBinding made from the top bar view. getRoot meets the ViewBinding contract.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_qualtrics_feedback`: the top bar and the survey's web view. */
class ActivityQualtricsFeedbackBinding(
    private val rootView: View,
    val topBarLayout: ToolbarBinding,
    val wvFeedback: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityQualtricsFeedbackBinding {
            val root = inflater.inflate(R.layout.activity_qualtrics_feedback, null, false)
            // Both children are required, so a missing id throws NullPointerException with its
            // resource name.
            return ActivityQualtricsFeedbackBinding(
                root,
                ToolbarBinding.bind(root.requireView(R.id.top_bar_layout)),
                root.requireView(R.id.wv_feedback),
            )
        }
    }
}
