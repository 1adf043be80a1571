/*
 * Holds typed references to the notification settings layout's views. inflate looks each one up by
 * id, and the past-due banner arrives both as a plain view and as a DelinquentAccountBinding.
 * @JvmField exposes every property to Java as a plain field.
 */
package y3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import databinding.DelinquentAccountBinding
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/notification_settings`: the legacy notification settings' list, its loading and the past-due banner. */
class NotificationSettingsBinding(
    @JvmField val notificationSettingsLayout: RelativeLayout,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val delinquentAccountLayout: View,
    @JvmField val delinquentAccount: DelinquentAccountBinding,
    @JvmField val loadingIndicator: ProgressBar,
    @JvmField val notificationRecyclerView: RecyclerView,
) {
    /**
     * Returns the outer layout, since the field holding it is not named root, unlike the one in
     * EditProfileBinding.
     */
    fun getRoot(): RelativeLayout = notificationSettingsLayout

    companion object {
        /**
         * Makes inflate a static method on the class for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationSettingsBinding {
            val root = inflater.inflateLayout(R.layout.notification_settings, null, false)
            // The positional arguments must follow the constructor's order. The cast throws
            // ClassCastException when the layout's root is not a RelativeLayout.
            return NotificationSettingsBinding(
                root as RelativeLayout,
                root.requireView(R.id.notification_settings_back),
                root.requireView(R.id.notification_settings_close),
                root.requireView(R.id.notification_settings_delinquent),
                DelinquentAccountBinding.bind(root.requireView(R.id.notification_settings_delinquent)),
                root.requireView(R.id.notification_settings_loading),
                root.requireView(R.id.notification_settings_list),
            )
        }
    }
}
