package lines

import android.widget.TextView
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import extensions.subscriptionLabel

/** The header of a line's screen: the line and its number, and its device. */
object LineHeaderViewHolder {
    fun bind(view: TextView, subscription: Subscription) {
        val device = subscription.device?.marketingName
        val label = subscriptionLabel(view.context, subscription)
        view.text = if (device.isNullOrBlank()) label else "$label\n$device"
    }
}
