/*
 * Shows a list of title and value rows in a RecyclerView, replacing the whole list on each submit.
 */
package locksettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** The lines of the lock settings screen: a title and its value. */
class LockSettingsAdapter : RecyclerView.Adapter<LockSettingsAdapter.Row>() {
    /**
     * Each pair holds two string resource ids, title first.
     */
    private var items: List<Pair<Int, Int>> = emptyList()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.lock_settings_item_title)
        val value: TextView = view.findViewById(R.id.lock_settings_item_value)
    }

    /** Shows [lines], each a title and a value (string ids). */
    fun submit(lines: List<Pair<Int, Int>>) {
        items = lines
        // Every row is rebound, as no per-item change is computed.
        notifyDataSetChanged()
    }

    /**
     * Rows are inflated unattached, and the RecyclerView attaches them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.lock_settings_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        // setText with an Int looks up a string resource, so each id must name one.
        holder.title.setText(items[position].first)
        holder.value.setText(items[position].second)
    }

    override fun getItemCount() = items.size
}
