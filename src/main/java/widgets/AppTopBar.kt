package widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.albebex.wireless.boostone.R

/** The legacy screens' top bar: [title] and a back button that calls [onButtonClick]. */
@Composable
fun AppTopBar(title: String, backgroundBrush: Color, iconTint: Color, onButtonClick: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onButtonClick) {
                Icon(painterResource(R.drawable.ic_back), contentDescription = null, tint = iconTint)
            }
        },
        backgroundColor = backgroundBrush,
    )
}
