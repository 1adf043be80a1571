package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.remoteconfig.AppLinks

/** The leaderboard settings' options (remote config `leaderboard_settings`): a row per option; a tap hands on its id. */
class AppLinksAdapter(
    private val context: Context,
    private val items: List<AppLinks>,
    private val listener: Listener,
) : RecyclerView.Adapter<AppLinksAdapter.ViewHolder>() {

    interface Listener {
        fun showAppLinkPopup(appLink: String, appLinkName: String?)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.app_link_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.leaderboard_settings_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.linkLabel
        holder.itemView.setOnClickListener { listener.showAppLinkPopup(item.id, item.linkLabel) }
    }
}
