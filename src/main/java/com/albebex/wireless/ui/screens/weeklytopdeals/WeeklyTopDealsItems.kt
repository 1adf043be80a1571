package com.albebex.wireless.ui.screens.weeklytopdeals

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import resource.Resource

/**
 * One of the week's top deals: the merchant's name and its first deal, numbered by its place in [deals];
 * a tap opens the deal (DealDetailActivity) from [activity].
 */
@Composable
fun DealCard(merchant: MerchantResult, deals: Resource.Data<MerchantOffers>, screen: WeeklyTopDealsActivity, activity: Activity?) {
    val offer = merchant.offers?.firstOrNull()
    val rank = deals.data.merchantResults.indexOf(merchant) + 1
    Card(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable {
            (activity ?: screen).startActivity(
                Intent(activity ?: screen, DealDetailActivity::class.java)
                    .putExtra("SELECTED_MERCHANT", merchant)
                    .putExtra("SELECTED_OFFER", offer?.offerDetailId)
            )
        },
    ) {
        Column(Modifier.padding(12.dp)) {
            Text("$rank. ${merchant.merchantName.orEmpty()}", fontSize = 16.sp)
            offer?.offerTextShort?.let { Text(it) }
        }
    }
}

/** The card shown while the top deals load. */
@Composable
fun LoadingDealItem() = PlaceholderCard()

/** A blank card, in place of a top deal when the week has none. */
@Composable
fun EmptyDealItem() = PlaceholderCard()

@Composable
private fun PlaceholderCard() {
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Column(Modifier.fillMaxWidth().height(56.dp).background(Color(0xFFEEEEEE))) {}
    }
}
