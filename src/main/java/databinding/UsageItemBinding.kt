package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/usage_item`: one balance of the usage summary (its kind, line, amount left and disclaimer). */
class UsageItemBinding(
    val root: LinearLayout,
    val title: TextView,
    val lineInfo: TextView,
    val dataUsage: TextView,
    val dataDisclaimer: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = UsageItemBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.usage_item_title),
            rootView.requireView(R.id.usage_item_line),
            rootView.requireView(R.id.usage_item_amount),
            rootView.requireView(R.id.usage_item_disclaimer),
        )

        /** Inflates the item into [parent], after its other items. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            bind(inflater.inflateLayout(R.layout.usage_item, parent, true))
    }
}
