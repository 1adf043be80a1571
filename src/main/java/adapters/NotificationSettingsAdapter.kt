/*
 * Shows NotificationSetting items through ListAdapter, which compares each submitted list with the
 * last one and rebinds only the rows that changed. Each row names the setting's type and kind and
 * carries a switch. Turning the switch sends a copy of the setting with the new state to onChange,
 * and the caller keeps the list up to date by submitting it again.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.notificationsettings.NotificationSetting
import com.google.android.material.materialswitch.MaterialSwitch

/** The notification settings: a category and channel per row, with its switch; turning it hands on the changed setting. */
class NotificationSettingsAdapter(
    private val onChange: (NotificationSetting) -> Unit,
) : ListAdapter<NotificationSetting, NotificationSettingsAdapter.SettingHolder>(Diff) {

    class SettingHolder(view: View) : RecyclerView.ViewHolder(view) {
        val category: TextView = view.findViewById(R.id.setting_category)
        val channel: TextView = view.findViewById(R.id.setting_channel)
        val enabled: MaterialSwitch = view.findViewById(R.id.setting_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SettingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_setting, parent, false))

    override fun onBindViewHolder(holder: SettingHolder, position: Int) {
        val setting = getItem(position)
        // The first letter is capitalised and the rest is kept, so a type "promotions" shows as
        // "Promotions". The kind's name is lowercased first, so PUSH shows as "Push".
        holder.category.text = setting.type.replaceFirstChar { it.uppercase() }
        holder.channel.text = setting.kind.name.lowercase().replaceFirstChar { it.uppercase() }
        // The old listener comes off before isChecked is set: a recycled row still holds the
        // previous setting's listener, and setting the state would otherwise report a change the
        // user never made.
        holder.enabled.setOnCheckedChangeListener(null)
        holder.enabled.isChecked = setting.isEnabled
        holder.enabled.setOnCheckedChangeListener { _, checked -> onChange(setting.copy(isEnabled = checked)) }
    }

    private object Diff : DiffUtil.ItemCallback<NotificationSetting>() {
        /**
         * A row is the same setting when type and kind both match, so it is kept in place. It is
         * rebound only when the data class equality below finds another difference, such as
         * isEnabled.
         */
        override fun areItemsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting) =
            oldItem.type == newItem.type && oldItem.kind == newItem.kind

        override fun areContentsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting) = oldItem == newItem
    }
}
