/*
 * Shows saved deals from two parallel lists that line up by index, row i pairing merchants[i] with
 * offers[i]. The row count comes from offers alone, so merchants needs at least as many entries,
 * or binding throws IndexOutOfBoundsException.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer

/** The saved deals: row i is [offers][i] of [merchants][i]; a tap hands both to [listener]. */
class SavedDealAdapter(
    private val activity: Activity,
    val merchants: List<MerchantResult>,
    val offers: List<Offer>,
    private val listener: OnDealClickListener,
) : RecyclerView.Adapter<SavedDealAdapter.Holder>() {

    interface OnDealClickListener {
        fun onDealClick(result: MerchantResult, offer: Offer, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val merchant: TextView = view.findViewById(R.id.saved_deal_merchant)
        val title: TextView = view.findViewById(R.id.saved_deal_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_saved_deal, parent, false))

    override fun getItemCount() = offers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.merchant.text = merchants[position].merchantName
        holder.title.text = offers[position].offerTextShort
        // The click reads both lists at the position captured at bind. Both are read-only List
        // references set at construction, so that index names the same pair as long as the caller
        // does not change the lists.
        holder.itemView.setOnClickListener { listener.onDealClick(merchants[position], offers[position], position) }
    }
}
