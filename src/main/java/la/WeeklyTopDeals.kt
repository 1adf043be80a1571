package la

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.albebex.wireless.boostone.R
import viewmodels.DealDetailViewModel

/** The perks tab's weekly top deals entry: a tap calls [onClick], which opens the weekly top deals. */
@Composable
fun WeeklyTopDeals(viewModel: DealDetailViewModel, onClick: () -> Unit) {
    Text(stringResource(R.string.weekly_top_deals), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
