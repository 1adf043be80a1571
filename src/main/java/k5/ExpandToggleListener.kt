package k5

import I3.ExpandableHeaderBinding
import L4.MyBillLinesBinding
import android.view.View
import com.albebex.wireless.app_infinite.ui.screens.mybill.MyBillFragment
import kotlin.jvm.internal.Ref

/** Opens or closes a section of a bill line under its [header]: [kind] 0 the line's details, 1 its surcharges, 2 its taxes. */
class ExpandToggleListener(
    private val expanded: Ref.BooleanRef,
    @Suppress("UNUSED_PARAMETER") fragment: MyBillFragment,
    @Suppress("UNUSED_PARAMETER") header: ExpandableHeaderBinding,
    private val line: MyBillLinesBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        expanded.element = !expanded.element
        val section = when (kind) {
            0 -> line.detailsLayout
            1 -> line.surchargesContainer
            else -> line.taxesContainer
        }
        section.visibility = if (expanded.element) View.VISIBLE else View.GONE
    }
}
