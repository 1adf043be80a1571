package I3

import android.view.View
import android.widget.TextView
import com.albebex.wireless.app_infinite.R

/** View binding of `layout/mybill_expandable_header`: a section's title and amount; tapping the [container] opens it. */
class ExpandableHeaderBinding(val root: View, val container: View, val title: TextView, val amount: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ExpandableHeaderBinding(
            view, view, view.findViewById(R.id.mybill_header_title), view.findViewById(R.id.mybill_header_amount),
        )
    }
}
