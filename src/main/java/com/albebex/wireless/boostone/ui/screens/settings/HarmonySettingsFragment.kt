package com.albebex.wireless.boostone.ui.screens.settings

import androidx.navigation.fragment.findNavController
import base.BaseSettingsFragment
import coins.BoostCoinViewModel
import com.albebex.wireless.boostone.R
import com.google.android.gms.common.api.internal.collectWithLifecycle
import databinding.RedeemCoinsPopupBinding
import earnings.EarnSummaryViewModel
import options.OptionGroup
import options.SettingsOption
import session.UserSession
import viewmodel.SettingsViewModel

class HarmonySettingsFragment : BaseSettingsFragment() {
    private val boostCoinModel: BoostCoinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lazyActivityModel<BoostCoinViewModel>()
    }
    private val settingsModel: SettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        activityModel<SettingsViewModel>()
    }
    private val earnSummaryModel: EarnSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lazyActivityModel<EarnSummaryViewModel>()
    }
    override fun observeData(binding: RedeemCoinsPopupBinding, options: Array<OptionGroup>) {
        var earnedUntilToday: Any? = null
        var boostCoins = 0
        var currentItem: Any? = null
        // Re-renders the options whenever one of the observed values changes
        val updateRedeemBoost = {
            showOptions(binding, options, earnedUntilToday, boostCoins, currentItem)
        }
        accountSettingsModel.accountInfo.observe(viewLifecycleOwner) {
            earnedUntilToday = it
            updateRedeemBoost()
        }
        if (UserSession.isPostPaid()) {
            balanceModel.balance.observe(viewLifecycleOwner) {
                boostCoins = it
                updateRedeemBoost()
            }
            collectWithLifecycle(earnSummaryModel.summary, viewLifecycleOwner) {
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


    override fun createOptionItem(
        option: SettingsOption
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
