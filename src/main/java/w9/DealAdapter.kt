package w9

import com.albebex.wireless.model.Deal

/** The places of the deal search ("city, state"), narrowed by [DealFilter]; a tap hands the place to [listener]. */
class DealAdapter(
    deals: List<Deal>,
    private val selectable: Boolean,
    private val listener: OnDealSelectedListener,
) : SearchListAdapter<Deal>(deals) {
    interface OnDealSelectedListener {
        fun onDealSelected(deal: Deal)
    }

    override fun label(item: Deal) = "${item.city}, ${item.state}"

    override fun matches(item: Deal, text: String) = item.city.orEmpty().startsWith(text, true) || item.state.orEmpty().startsWith(text, true)

    override fun onPicked(item: Deal) = listener.onDealSelected(item)

    /** Keeps the places whose city or state starts with the text typed. */
    class DealFilter(adapter: DealAdapter) : TextFilter<Deal>(adapter)
}
