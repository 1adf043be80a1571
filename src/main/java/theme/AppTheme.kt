package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The legacy Compose screens' theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
