package accountscreen

import android.view.View

/** Marks the notifications icon of a toolbar while there are unread notifications (the count). */
class NotificationBadge(private val icon: View) : (Any?) -> Unit {
    override fun invoke(count: Any?) {
        val unread = count as? Int ?: 0
        icon.isActivated = unread > 0
        icon.contentDescription = icon.resources.getQuantityString(com.albebex.wireless.boostone.R.plurals.unread_notifications, unread, unread)
    }
}
