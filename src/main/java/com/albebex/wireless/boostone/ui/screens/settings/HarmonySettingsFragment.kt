/*
 * Shows the settings options together with reward figures, and sends three reward option ids to
 * their own screens. observeData keeps the latest account details, coin count and earn summary in
 * local variables and redraws the whole option list through showOptions each time any observed
 * source emits. SubscriberType.isPostPaid() decides which sources feed the coin count.
 * createOptionItem turns each option into an item, handles three ids here and passes every other
 * id to the parent.
 */
package com.albebex.wireless.boostone.ui.screens.settings

import androidx.navigation.fragment.findNavController
import coins.BoostCoinViewModel
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.remoteconfig.AppLinks
import com.albebex.wireless.model.remoteconfig.OptionsSection
import databinding.SettingsBinding
import extensions.observe
import points.EarnedPointsViewModel
import settings.SettingsViewModel
import subscriber.SubscriberType

class HarmonySettingsFragment : SettingsFragment() {
    private val boostCoinModel: BoostCoinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lazyActivityModel<BoostCoinViewModel>()
    }
    private val settingsModel: SettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        activityModel<SettingsViewModel>()
    }
    private val earnSummaryModel: EarnedPointsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lazyActivityModel<EarnedPointsViewModel>()
    }
    override fun observeData(binding: SettingsBinding, options: Array<OptionsSection>) {
        // These start as null, 0 and null, so options drawn before a source first emits use those
        // values. The lambda below captures the variables, so each redraw sees the newest value of
        // all three.
        var earnedUntilToday: Any? = null
        var boostCoins = 0
        var currentItem: Any? = null
        // Re-renders the options whenever one of the observed values changes
        val updateRedeemBoost = {
            showOptions(binding, options, earnedUntilToday, boostCoins, currentItem)
        }
        accountSettingsModel.accountDetails.observe(viewLifecycleOwner) {
            earnedUntilToday = it
            updateRedeemBoost()
        }
        // For postpaid, the coin count comes from the balance's totalPoints and the earn summary
        // is tracked as well. Otherwise coins come from boostCoinModel and currentItem stays null.
        if (SubscriberType.isPostPaid()) {
            balanceModel.balance.observe(viewLifecycleOwner) {
                boostCoins = it.totalPoints
                updateRedeemBoost()
            }
            earnSummaryModel.summary.observe(viewLifecycleOwner) {
                currentItem = it
                updateRedeemBoost()
            }
        } else {
            boostCoinModel.coins.observe(viewLifecycleOwner) {
                boostCoins = it
                updateRedeemBoost()
            }
        }
    }


    /**
     * Ids are matched exactly and case-sensitively, so "boostcoin" falls through to the else
     * branch.
     */
    override fun createOptionItem(
        option: AppLinks
    ) = when (option.id) {
        "REDEEMREBOOST" -> option.toOptionItem {
            findNavController().navigate(R.id.redeemReboostFragment)
        }

        "BOOSTCOIN" -> option.toOptionItem {
            findNavController().navigate(R.id.boostCoinFragment)
        }

        "EARNSUMMARY" -> option.toOptionItem {
            findNavController().navigate(R.id.earnSummaryFragment)
        }

        else -> super.createOptionItem(option)
    }
}
