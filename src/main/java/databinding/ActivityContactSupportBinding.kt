/*
 * Maps the contact-support layout's back, close, number, hours and call views to typed fields. The
 * past-due banner appears twice: as its container view and as a DelinquentAccountBinding built on
 * that view. inflate inflates without a parent and passes the root to bind, which does every
 * lookup; bind can also take a root inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_contact_support`: customer care's number and hours, the call button, the
 *  past-due banner. */
class ActivityContactSupportBinding(
    val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val delinquentAccountLayout: View,
    @JvmField val delinquentAccount: DelinquentAccountBinding,
    @JvmField val contactNumber: TextView,
    @JvmField val businessHours: TextView,
    @JvmField val callButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContactSupportBinding =
            bind(inflater.inflateLayout(R.layout.activity_contact_support, null, false))

        /**
         * contact_support_delinquent is looked up twice, once as a plain view and once as the root
         * of the nested binding, so both fields share one view. The root must be a LinearLayout or
         * the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityContactSupportBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.contact_support_back),
            rootView.requireView(R.id.contact_support_close),
            rootView.requireView(R.id.contact_support_delinquent),
            DelinquentAccountBinding.bind(rootView.requireView(R.id.contact_support_delinquent)),
            rootView.requireView(R.id.contact_support_number),
            rootView.requireView(R.id.contact_support_hours),
            rootView.requireView(R.id.contact_support_call),
        )
    }
}
