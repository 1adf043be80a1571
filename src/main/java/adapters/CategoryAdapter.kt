/*
 * Lists search categories as chips, one per CategoryItem. While isShimmer is true, the chips are
 * blank and taps do nothing. The highlighted chip is the one whose category_id equals
 * selectedPosition, which the caller sets before refreshing the adapter.
 */
package adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.CategoryItem

/** The perks search's categories in a row; a tap hands the category to [listener]; [isShimmer] shows blank chips. */
class CategoryAdapter(
    private val activity: Activity,
    private val categories: List<CategoryItem>,
    private val listener: OnCategoryClickListener,
    private val isShimmer: Boolean,
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {
    interface OnCategoryClickListener {
        fun onCategorySelected(position: Int, item: CategoryItem)
    }

    /** The selected category's id. */
    var selectedPosition: Int? = null
    var previousSelectedPosition: Int? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_search_category, parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = categories[position]
        holder.name.text = if (isShimmer) "" else item.display_name
        // selectedPosition is compared with category_id, not with the row index: with
        // selectedPosition 7, the chip of the category whose id is 7 is highlighted wherever it
        // sits, and null highlights none.
        holder.itemView.isSelected = item.category_id == selectedPosition
        // The listener is set on every bind but checks isShimmer when tapped, and it hands over
        // the row index captured at bind together with the item.
        holder.itemView.setOnClickListener { if (!isShimmer) listener.onCategorySelected(position, item) }
    }
}
