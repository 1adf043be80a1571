/*
 * Shows one merchant's name and a tappable row per deal. On view creation, the merchant from the
 * activity's intent is stored in the view model when the extra is present, and the view model's
 * merchant is then read, so a re-created view without the extra still shows the one stored before.
 * Each row starts the deal detail screen with the merchant and the tapped deal's id.
 */
package com.albebex.wireless.ui.screens.merchant

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import viewmodels.DealDetailViewModel

/**
 * The deals of one merchant (MerchantDealsActivity's content): the merchant chosen on the perks screens
 * (`SELECTED_MERCHANT`) and a row per deal; a deal opens DealDetailActivity.
 */
class MerchantFragment : Fragment(R.layout.fragment_merchant) {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        MerchantViewModelProvider(this, MerchantRequireActivity(this)).invoke() as DealDetailViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().intent.getParcelableExtra<MerchantResult>("SELECTED_MERCHANT")?.let { viewModel.selectedMerchant = it }
        // With no merchant in either place, the screen stays empty.
        val merchant = viewModel.selectedMerchant ?: return
        view.findViewById<TextView>(R.id.merchant_name).text = merchant.merchantName
        val list = view.findViewById<LinearLayout>(R.id.merchant_deals_list)
        // A null offers list adds no rows.
        merchant.offers.orEmpty().forEach { offer ->
            val row = layoutInflater.inflate(R.layout.item_merchant_deal, list, false) as TextView
            row.text = offer.offerTextShort
            row.setOnClickListener {
                startActivity(
                    Intent(requireActivity(), DealDetailActivity::class.java)
                        .putExtra("SELECTED_MERCHANT", merchant)
                        .putExtra("SELECTED_OFFER", offer.offerDetailId)
                )
            }
            list.addView(row)
        }
    }
}
