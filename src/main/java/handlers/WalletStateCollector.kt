package handlers

import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.model.Points
import databinding.ContainerBinding

/** Shows the account's coin balance in the wallet; [kind] is the caller's. */
class WalletStateCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val walletBinding: ContainerBinding,
    @Suppress("UNUSED_PARAMETER") fragment: Fragment,
) : (Points?) -> Unit {
    override fun invoke(points: Points?) {
        walletBinding.amountText.text = points?.totalPoints?.toString() ?: "-"
    }
}
