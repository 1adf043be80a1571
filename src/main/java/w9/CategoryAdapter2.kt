package w9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.CategoryItem

/** The deal search's categories, narrowed by [CategoryFilter]; a tap hands the category to [listener]. */
class CategoryAdapter2(
    private val categories: ArrayList<CategoryItem>,
    private val selectable: Boolean,
    private val listener: OnCategorySelectedListener,
) : RecyclerView.Adapter<CategoryAdapter2.Holder>() {
    interface OnCategorySelectedListener {
        fun onCategorySelected(category: CategoryItem)
    }

    private var shown: List<CategoryItem> = categories

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_category, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = shown[position]
        holder.name.text = category.display_name
        holder.itemView.setOnClickListener { listener.onCategorySelected(category) }
    }

    /** Keeps the categories whose name holds the text typed. */
    class CategoryFilter(private val adapter: CategoryAdapter2) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            values = adapter.categories.filter { it.display_name.contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<CategoryItem>
            adapter.notifyDataSetChanged()
        }
    }
}
