package bill

import android.view.View
import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import databinding.LineItemBinding
import kotlin.jvm.internal.Ref

/** Opens and closes a section of an invoice line, by [kind]: 0 the line's charges, 1 its surcharges, 2 its taxes. */
class SectionToggleListener(
    private val open: Ref.BooleanRef,
    @Suppress("UNUSED_PARAMETER") fragment: InvoiceFragment,
    @Suppress("UNUSED_PARAMETER") header: LineItemBinding.Header,
    private val item: LineItemBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        open.element = !open.element
        val section = when (kind) {
            0 -> item.lineSummary
            1 -> item.surchargeList
            else -> item.taxList
        }
        section.visibility = if (open.element) View.VISIBLE else View.GONE
    }
}
