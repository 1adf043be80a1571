package com.albebex.wireless.ui.screens.dopaccount

import com.albebex.wireless.model.subscription.SubscriptionDI
import com.albebex.wireless.network.NetworkResult

/** The account tab's plan card: the plan and monthly price of the account's first line. */
internal class DashboardDataHandler(private val fragment: DOPAccountFragment) : (NetworkResult<List<SubscriptionDI>>) -> Unit {
    override fun invoke(result: NetworkResult<List<SubscriptionDI>>) {
        val line = (result as? NetworkResult.Success)?.data?.firstOrNull() ?: return
        fragment.binding.tvPlanName.text = line.name
        fragment.binding.tvPlanPrice.text = line.planPrice?.let { "\$$it/mo" }
    }
}
