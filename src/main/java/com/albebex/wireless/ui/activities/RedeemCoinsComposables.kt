/*
 * Compose pieces of the redeem coins screen: a plain MaterialTheme wrapper, a button area that
 * simply shows its content, a gray pill placeholder, and a full-width button. The button, an
 * extension on RedeemCoinsActivity, reaches the activity's binding and view model directly to
 * start a redemption.
 */
package com.albebex.wireless.ui.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.albebex.wireless.boostone.R
import androidx.compose.ui.res.stringResource
import java.util.Locale

/** The app's theme around [content]. */
@Composable
fun DishThemeSetup(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The redeem button area, showing [content]. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun RedeemBtnWithShimmer(modifier: Modifier, shimmerPlaceHolder: @Composable () -> Unit, content: @Composable () -> Unit) =
    Box(modifier) { content() }

/**
 * The corner radius is half the height, so 40 dp tall gives a 20 dp radius: a pill.
 */
@Composable
fun RoundedShimmerPlaceHolder(width: Dp, height: Dp) =
    Box(Modifier.size(width, height).background(Color.LightGray, RoundedCornerShape(height / 2)))

/** Redeems the whole coin balance, worth [defDollarValue], for a credit on the bill. */
@Composable
fun RedeemCoinsActivity.RedeemButton(defDollarValue: Double) {
    // The apply-credit view is swapped for the processing one before redeem is called, so progress
    // shows at once; the safe calls skip either view when the binding lacks it.
    Button(
        onClick = {
            binding.redeemPointsLayout.applyCreditBtn?.visibility = android.view.View.INVISIBLE
            binding.redeemPointsLayout.processingBtn?.visibility = android.view.View.VISIBLE
            viewModel.redeem(defDollarValue)
        },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Locale.US fixes the dot separator and two decimals, so 5.0 reads "5.00".
        Text(stringResource(R.string.redeem_coins_button, String.format(Locale.US, "%.2f", defDollarValue)))
    }
}
