package collectors

import android.view.View
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import databinding.ContainerBinding
import databinding.LineDetailsBinding

/** Shows the coin wallet in the line's top bar for an activated line; [kind] is the caller's. */
class WalletCollector(
    @Suppress("UNUSED_PARAMETER") fragment: LineDetailsFragment,
    @Suppress("UNUSED_PARAMETER") binding: LineDetailsBinding,
    private val walletBinding: ContainerBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        walletBinding.root.visibility = if (subscription.isActivated) View.VISIBLE else View.GONE
    }
}
