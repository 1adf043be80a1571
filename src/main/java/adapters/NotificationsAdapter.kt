/*
 * Shows inbox messages through ListAdapter, matching rows across lists by message id. A tap first
 * reports the message to onRead, then navigates to the details screen with the id as a string
 * argument. The unread dot follows isClicked only when a new list is submitted. removeItem only
 * forwards the message to onDelete, and the row goes away once the caller submits a list without
 * it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.moengage.inbox.core.model.InboxMessage
import common.DateFormats

/** The inbox's messages: title, text and date, a dot on the unread ones; a tap marks one read and opens its details. */
class NotificationsAdapter(
    private val onRead: (InboxMessage) -> Unit,
    private val onDelete: (InboxMessage) -> Unit,
) : ListAdapter<InboxMessage, NotificationsAdapter.MessageHolder>(Diff) {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_title)
        val message: TextView = view.findViewById(R.id.notification_message)
        val date: TextView = view.findViewById(R.id.notification_date)
        val unread: View = view.findViewById(R.id.notification_unread)
    }

    /**
     * position is read against the list shown now, and getItem throws when it is out of range.
     */
    fun removeItem(position: Int) = onDelete(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = getItem(position)
        holder.title.text = message.textContent.title
        holder.message.text = message.textContent.message
        holder.date.text = DateFormats.notificationDateFormat.format(message.receivedTime)
        // INVISIBLE keeps the dot's space, unlike GONE, so read and unread rows keep the same
        // layout.
        holder.unread.visibility = if (message.isClicked) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            onRead(message)
            // The NavController is looked up from the tapped view, so the list must sit inside a
            // navigation host whose current screen has this action. Otherwise the lookup or the
            // navigation throws.
            Navigation.findNavController(it).navigate(
                R.id.action_notificationsFragment_to_notificationDetailsFragment,
                bundleOf("notification_id" to message.id.toString()),
            )
        }
    }

    private object Diff : DiffUtil.ItemCallback<InboxMessage>() {
        /**
         * Only ids decide whether two messages are the same row; any other change counts as new
         * content.
         */
        override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage) = oldItem == newItem
    }
}
