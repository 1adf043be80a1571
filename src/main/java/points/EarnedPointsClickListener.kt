package points

import android.view.View
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.earnedpoints.HarmonyEarnedPointsFragment

/** The earned-coins screen's buttons: redeem the coins ([kind] 1) or pay the past-due bill ([kind] 0). */
class EarnedPointsClickListener(private val fragment: HarmonyEarnedPointsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(if (kind == 1) R.id.redeemCoinsActivity else R.id.partialPaymentBottomSheet)
    }
}
