package widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.albebex.wireless.boostone.R

/** The legacy screens' top bar: a back button with its word that calls [onButtonClick], and [title]; the texts are white on the bar. */
@Composable
fun AppTopBar(title: String, backgroundBrush: Color, iconTint: Color, onButtonClick: () -> Unit) {
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon and the word form a single tap target.
                TextButton(onClick = onButtonClick) {
                    // Left without a description, because the word beside it already names the
                    // button.
                    Icon(painterResource(R.drawable.ic_back), contentDescription = null, tint = iconTint)
                    // Fixed to white, unlike [iconTint]. The bar's content color is white too, so
                    // [title] matches it.
                    Text(stringResource(R.string.back), color = Color.White)
                }
                Text(title)
            }
        },
        backgroundColor = backgroundBrush,
        contentColor = Color.White,
    )
}
