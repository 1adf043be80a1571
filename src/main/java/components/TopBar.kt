package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.albebex.wireless.boostone.R

/** A legacy screen's top bar: a back arrow and its word, tinted [backIconColor], that call [onBackClick], and [title]. */
@Composable
fun TopBar(backIconColor: Color, title: String, titleColor: Color, onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The arrow and the word share one button, so tapping either one calls onBackClick.
        TextButton(onClick = onBackClick) {
            // No content description, because the back word beside it already names the button for
            // accessibility.
            Icon(painterResource(R.drawable.ic_back), contentDescription = null, tint = backIconColor)
            Text(stringResource(R.string.back), color = backIconColor)
        }
        Text(title, color = titleColor, fontSize = 20.sp)
    }
}
