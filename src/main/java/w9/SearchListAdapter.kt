package w9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** A list of the deal search's picks, a row of text each, narrowed by [TextFilter] to what is typed; a tap hands the pick to [onPicked]. */
abstract class SearchListAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<SearchListAdapter.Holder>() {

    private var shown: List<T> = items

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
    }

    abstract fun label(item: T): String

    abstract fun matches(item: T, text: String): Boolean

    abstract fun onPicked(item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_category, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        holder.name.text = label(item)
        holder.itemView.setOnClickListener { onPicked(item) }
    }

    /** Keeps the picks that match the text typed. */
    open class TextFilter<T>(private val adapter: SearchListAdapter<T>) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            val text = constraint?.toString().orEmpty()
            values = adapter.items.filter { adapter.matches(it, text) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<T>
            adapter.notifyDataSetChanged()
        }
    }
}
