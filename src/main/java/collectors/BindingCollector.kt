package collectors

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import subscriptions.SubscriptionsData

/** Shows the lines of the account on My Account, with adding a line; [kind] is the caller's. */
class BindingCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: MyAccountFragment,
    private val binding: FragmentMyAccountBinding,
) : (SubscriptionsData) -> Unit {
    override fun invoke(summary: SubscriptionsData) {
        val count = summary.subscriptions.size
        binding.linesText.text = fragment.resources.getQuantityString(R.plurals.my_account_lines, count, count)
        binding.linesText.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.addLineButton.setOnClickListener { fragment.openAddLine("my_account_add_line") }
    }
}
