package bindings

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.ToolbarBinding

/** View binding of the notification settings screen: its content, list, loading shimmer and toolbar. */
class SettingsBinding(
    val root: LinearLayout,
    val container: LinearLayout,
    val list: RecyclerView,
    val shimmer: ShimmerFrameLayout,
    val toolbar: ToolbarBinding,
)
