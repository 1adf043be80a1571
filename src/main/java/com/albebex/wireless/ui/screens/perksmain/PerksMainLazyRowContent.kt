/*
 * Adds items to the perks screen's merchant row according to the current value of the state
 * holder. Loading and Success each add their own set of items. A null value adds nothing, and so
 * does any other ResultState.
 */
package com.albebex.wireless.ui.screens.perksmain

import android.app.Activity

import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult

import i0.m1_2

import p0.b_2

import perks.MerchantContentType
import perks.MerchantItemContent
import perks.PerksRowItems

import state.ResultState

import z.n0_2
import z.o0_2

/**
 * Fills the merchant row: one placeholder while loading, five empty items when there are no
 * merchants, otherwise one item per merchant.
 */
class PerksMainLazyRowContent(
    private val merchantOffersState: m1_2<ResultState<MerchantOffers, Unit>?>,
    private val fragment: PerksMainFragment,
    private val activity: Activity,
) : (o0_2) -> Unit {
    override operator fun invoke(lazyListScope: o0_2) {
        merchantOffersState.value?.let { lazyResult ->
            val defaultContentType = n0_2.a
            // Loading and Success are checked separately, but a single state value can match at
            // most one of them.
            if (lazyResult is ResultState.Loading) {
                lazyListScope.a(1, null, defaultContentType, PerksRowItems.loadingItem)
            }
            if (lazyResult is ResultState.Success) {
                // Throws ClassCastException if the success data is not a MerchantOffers.
                if ((lazyResult.data as MerchantOffers).merchantResults.isEmpty()) {
                    lazyListScope.a(5, null, defaultContentType, PerksRowItems.emptyItem)
                } else {
                    val results: List<MerchantResult> = (lazyResult.data as MerchantOffers).merchantResults
                    // Adds one item per merchant; for example, three results give three items.
                    // MerchantContentType and MerchantItemContent both receive the whole list and
                    // pick entries by item position. The content also gets the success state, the
                    // fragment and the activity.
                    lazyListScope.a(
                        results.size,
                        null,
                        MerchantContentType(results),
                        b_2.c(-1091073711, MerchantItemContent(results, lazyResult, fragment, activity), true),
                    )
                }
            }
        }
    }
}
