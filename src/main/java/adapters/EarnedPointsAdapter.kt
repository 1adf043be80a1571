/*
 * Shows coin-history entries held in the ArrayList passed in. update empties that same list and
 * refills it, so the caller's list changes too. Each row shows the event name, time and rewards as
 * they come, with no formatting here.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.PointList

/** The entries of the earned-coins list: what earned (or spent) the coins, when, and how many. */
class EarnedPointsAdapter(private val entries: ArrayList<PointList>) : RecyclerView.Adapter<EarnedPointsAdapter.EntryHolder>() {

    class EntryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.entry_name)
        val time: TextView = view.findViewById(R.id.entry_time)
        val rewards: TextView = view.findViewById(R.id.entry_rewards)
    }

    /**
     * The list is refilled in place, so the adapter and whoever built it keep sharing one object.
     * If list is that same object, clear empties it before addAll reads it, and the adapter ends
     * up empty.
     */
    fun update(list: List<PointList>) {
        entries.clear()
        entries.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryHolder(LayoutInflater.from(parent.context).inflate(R.layout.earned_point_item, parent, false))

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = entries[position]
        holder.name.text = entry.eventname
        holder.time.text = entry.timeformatted
        holder.rewards.text = entry.rewards
    }
}
