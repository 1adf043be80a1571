/*
 * Maps the send-message layout to typed views. inflate creates the tree with no parent and
 * delegates all lookups to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_send_message`: the topic dropdown. */
class ActivitySendMessageBinding(
    val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val topicDropdown: Spinner,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySendMessageBinding =
            bind(inflater.inflateLayout(R.layout.activity_send_message, null, false))

        /**
         * Throws ClassCastException unless the root is a LinearLayout, and NullPointerException if
         * any of the three ids is absent.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivitySendMessageBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.send_message_back),
            rootView.requireView(R.id.send_message_close),
            rootView.requireView(R.id.send_message_topic),
        )
    }
}
