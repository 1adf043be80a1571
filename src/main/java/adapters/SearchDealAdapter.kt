/*
 * Binds a fixed list of merchant results to saved-deal rows. Each row shows the merchant's name
 * and the short text of its first offer, and a tap reports the merchant and its position.
 */
package adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantResult

/** The merchants a perks search found, with their first deal; a tap hands the merchant to [listener]. */
class SearchDealAdapter(
    private val activity: Activity,
    private val merchants: List<MerchantResult>,
    private val listener: OnMerchantClickListener,
    private val isShimmer: Boolean,
) : RecyclerView.Adapter<SearchDealAdapter.Holder>() {
    interface OnMerchantClickListener {
        fun onMerchantClicked(item: MerchantResult, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val merchant: TextView = view.findViewById(R.id.saved_deal_merchant)
        val title: TextView = view.findViewById(R.id.saved_deal_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_saved_deal, parent, false))

    override fun getItemCount() = merchants.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val merchant = merchants[position]
        holder.merchant.text = merchant.merchantName
        // A merchant with a null or empty offer list gets a null title, so the row shows no title
        // text.
        holder.title.text = merchant.offers?.firstOrNull()?.offerTextShort
        // The shimmer flag is checked at tap time. Placeholder rows still bind normally, but their
        // taps never reach the listener.
        holder.itemView.setOnClickListener { if (!isShimmer) listener.onMerchantClicked(merchant, position) }
    }
}
