package points

import adapters.EarnedPointsAdapter
import com.albebex.wireless.boostone.model.PointList
import com.albebex.wireless.boostone.ui.screens.earnedpoints.HarmonyEarnedPointsFragment
import databinding.FragmentEarnedAmountBinding

/** Shows the entries of the earned-coins list, newest first as the server sends them. */
class EarnedPointsListObserver(
    private val binding: FragmentEarnedAmountBinding,
    private val fragment: HarmonyEarnedPointsFragment,
    private val adapter: EarnedPointsAdapter,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        adapter.update(value as List<PointList>)
        binding.earnedPointsDetail.scrollToPosition(fragment.scrollPosition)
    }
}
