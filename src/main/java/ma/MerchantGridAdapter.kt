package ma

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantResult
import sorting.SortType

/**
 * A perks tab section's merchants, one cell each with the merchant's name; [isShimmer] shows blank cells while the
 * section loads. A tap hands the merchant, its place and the section's [sortType] to [listener].
 */
class MerchantGridAdapter(
    private val context: Context,
    private val merchants: List<MerchantResult>,
    private val listener: OnMerchantClickListener,
    private val isShimmer: Boolean,
    private val isFavorite: Boolean,
    private val sortType: SortType,
) : RecyclerView.Adapter<MerchantGridAdapter.Holder>() {
    interface OnMerchantClickListener {
        fun onMerchantSelected(merchant: MerchantResult, IS_SHIMMER_VISIBLE: Boolean, index: Int, SORT_TYPE: SortType)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_merchant_deal, parent, false) as TextView)

    override fun getItemCount() = merchants.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val merchant = merchants[position]
        holder.name.text = if (isShimmer) "" else merchant.merchantName
        holder.name.setOnClickListener { if (!isShimmer) listener.onMerchantSelected(merchant, isShimmer, position, sortType) }
    }
}
