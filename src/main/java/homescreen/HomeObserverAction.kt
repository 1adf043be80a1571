package homescreen

import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.ui.screens.home.HomeFragment

/** The legacy home tab's observers (merged lambda), told apart by [id]. */
class HomeObserverAction(private val fragment: HomeFragment, private val id: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (id) {
            // a payment made from the tab: the coins it earned
            0 -> (value as Pair<Int, Boolean>).let { HomeFragment.showPaymentReward(fragment, it.first, it.second) }
            // the account loaded: its statuses decide whether the payment challenge shows
            1 -> {
                fragment.subscriptionsReady = true
                fragment.challenges?.let { HomeFragment.showChallenges(fragment, it, fragment.lastUpdateTime ?: System.currentTimeMillis()) }
            }
            // a refresh asked for (the first value is the tab's own start)
            2 -> {
                if (!fragment.isFirstLoad) fragment.refreshData(true)
                fragment.isFirstLoad = false
            }
            // the bill: the gauge shows the coins against it
            3 -> {
                fragment.billAmount = (value as BillDetails).billTotalValue
                HomeFragment.updateCoinsGauge(fragment)
            }
            // the coin balance
            4 -> {
                fragment.progressValue = value as Int
                fragment.coinBalance = value.toDouble()
                HomeFragment.updateCoinsGauge(fragment)
            }
            // whether the bill is left to pay: the gauge tells what the coins take off it only then
            5 -> {
                fragment.hideLowerText = value != true
                HomeFragment.updateCoinsGauge(fragment)
            }
            // the challenges
            6 -> {
                val now = System.currentTimeMillis()
                fragment.challenges = value as List<Challenge>
                fragment.lastUpdateTime = now
                HomeFragment.showChallenges(fragment, value, now)
            }
        }
    }
}
