/*
 * Turns a fixed list of app links into one labelled row each. Tapping a row passes that link
 * object, not its position, to the settings listener. The class is open, so other adapters may
 * extend it.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.remoteconfig.AppLinks

/** The links of one section of the legacy settings, each a row with its label; a tap goes to [listener]. */
open class SettingsAdapter(
    private val context: Context,
    private val links: List<AppLinks>,
    private val listener: SettingsItemListener,
) : RecyclerView.Adapter<SettingsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.settings_link_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.settings_link_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val link = links[position]
        holder.label.text = link.linkLabel
        // The link is captured at bind time, so a recycled holder gets a new listener for its
        // current link on every bind.
        holder.itemView.setOnClickListener { listener.onSettingsItemClick(link) }
    }

    override fun getItemCount() = links.size
}
