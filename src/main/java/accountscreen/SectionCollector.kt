package accountscreen

import android.view.View
import android.widget.TextView
import databinding.FragmentMyAccountBinding

/** Shows a message (string id) in the error section of My Account, or hides the section without one; [kind] is the source. */
class SectionCollector(private val binding: FragmentMyAccountBinding, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        val section = binding.errorSection
        if (message !is Int) {
            section.primaryView.visibility = View.GONE
            return
        }
        (section.detailView as TextView).setText(message)
        section.primaryView.visibility = View.VISIBLE
    }
}
