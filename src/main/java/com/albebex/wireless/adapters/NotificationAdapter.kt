/*
 * Builds a fixed row list once from the settings data, with one row per category and channel
 * title. Binding reads each row's enabled flag from the model, and toggles are passed to the
 * listener together with the row's progress and status views. updateSaveStatus later finds the row
 * by category id and title, records the outcome by position, and rebinds the row.
 */
package com.albebex.wireless.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import k4.NotificationSetting
import k4.NotificationSettingsData

/** The legacy notification settings' list: one row per category and channel (email, push, text), each a switch. */
class NotificationAdapter(
    private val context: Context,
    data: NotificationSettingsData,
    private val listener: NotificationToggleListener,
) : RecyclerView.Adapter<NotificationAdapter.Row>() {

    /**
     * Each setting gives three rows in email, push, text order. With two settings there are six
     * rows, and position 4 is the second setting's push row.
     */
    private val rows: List<Pair<NotificationSetting, String>> = data.notificationSettings.flatMap { setting ->
        listOf(R.string.notification_title_email, R.string.notification_title_push, R.string.notification_title_text)
            .map { setting to context.getString(it) }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.notification_label)
        val switch: SwitchCompat = view.findViewById(R.id.notification_switch)
        val progress: ProgressBar = view.findViewById(R.id.notification_progress)
        val status: ImageView = view.findViewById(R.id.notification_status)
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_legacy_notification_setting, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val (setting, channel) = rows[position]
        holder.label.text = "${setting.id} · $channel"
        holder.progress.visibility = View.GONE
        // The check mark shows only for positions whose last save was recorded as a success.
        holder.status.visibility = if (saved[position] == true) View.VISIBLE else View.GONE
        // The old listener is removed first, so setting isChecked on a recycled switch does not
        // report a toggle to the listener.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = channelOf(setting, channel).enabled
        holder.switch.setOnCheckedChangeListener { switch, checked ->
            listener.onNotificationToggled(checked, setting.id, channel, switch as SwitchCompat, holder.progress, holder.status)
        }
    }

    /**
     * Matches by localized title text; any title that is neither the email nor the push title
     * falls through to text.
     */
    private fun channelOf(setting: NotificationSetting, channel: String) = when (channel) {
        context.getString(R.string.notification_title_email) -> setting.settings.email
        context.getString(R.string.notification_title_push) -> setting.settings.push
        else -> setting.settings.text
    }

    /** The save of [notificationId] of [setting] ended: its progress stops; a success shows its check, a failure turns
     *  the switch back to what the server keeps. */
    fun updateSaveStatus(done: Boolean, success: Boolean, setting: NotificationSetting, notificationId: String) {
        // notificationId is matched against the channel title stored in rows, not against a
        // separate id.
        val position = rows.indexOfFirst { it.first.id == setting.id && it.second == notificationId }
        // A save that hasn't ended, or that matches no row, leaves every row unchanged.
        if (!done || position < 0) return
        // On failure the model's enabled flag is inverted, and the rebind then sets the switch
        // from that flag.
        if (!success) channelOf(setting, notificationId).enabled = !channelOf(setting, notificationId).enabled
        saved[position] = success
        // Rebinding hides the progress, applies the saved-status visibility and resets the switch.
        notifyItemChanged(position)
    }

    /**
     * Keyed by row position; a position with no entry hides its status image.
     */
    private val saved = mutableMapOf<Int, Boolean>()

}
