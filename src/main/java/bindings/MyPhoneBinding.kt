/*
 * Gathers the views of the phone page into one holder. bind looks up each id under the given root,
 * fails when any is missing, and passes the views to the constructor in parameter order. The
 * header is a nested binding that MyBillHeaderBinding builds from the view found for its own id.
 */
package bindings

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.app_infinite.R
import databinding.MyBillHeaderBinding

/** View binding of `layout/my_phone_fragment`, the Boost Infinite phone page. */
class MyPhoneBinding(
    val root: View,
    val header: MyBillHeaderBinding,
    val progressBar: ProgressBar,
    val scrollView: ScrollView,
    val deviceImage: ImageView,
    val deviceName: TextView,
    val imei: TextView,
    val temperatureValue: TextView,
    val batteryValue: TextView,
    val planName: TextView,
    val planPrice: TextView,
    val planDetails: TextView,
    val planProgress: ProgressBar,
    val progressContainer: ConstraintLayout,
    val paymentProgress: ProgressBar,
    val progressThumb: View,
    val totalPaidValue: TextView,
    val walletValue: TextView,
    val balanceDueValue: TextView,
    val totalCreditsValue: TextView,
    val priceDecreaseValue: TextView,
    val walletCreditsValue: TextView,
    val nextMonthlyChargesValue: TextView,
    val nextBillingDate: TextView,
    val dataAllocationTitle: TextView,
    val dataAllocation: TextView,
    val dataUsed: TextView,
    val mobileVideo: TextView,
    val devicePpu: TextView,
    val about: TextView,
    val autoPayStatus: TextView,
    val planExpiryDate: TextView,
    val cancelMessage: TextView,
    val redeemCoinsButton: Button,
    val showUsageDetails: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): MyPhoneBinding {
            // find is generic in the view type the constructor parameter expects, so a view of
            // another type fails with a ClassCastException where it is passed. A missing id throws
            // NullPointerException with the resource name in the message.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments are positional, so the order of the ids must match the order of the
            // parameters. For example, the third id, my_phone_progress, fills progressBar and the
            // fourth, my_phone_content, fills scrollView. Swapping two ids of the same view type
            // would bind the wrong views without any error.
            return MyPhoneBinding(
                view, MyBillHeaderBinding.bind(find(R.id.my_phone_header)), find(R.id.my_phone_progress),
                find(R.id.my_phone_content), find(R.id.device_image), find(R.id.device_name), find(R.id.device_imei),
                find(R.id.temperature_value), find(R.id.battery_value), find(R.id.plan_name), find(R.id.plan_price),
                find(R.id.plan_details), find(R.id.plan_progress), find(R.id.progress_container), find(R.id.payment_progress),
                find(R.id.progress_thumb), find(R.id.total_paid_value), find(R.id.wallet_value), find(R.id.balance_due_value),
                find(R.id.total_credits_value), find(R.id.price_decrease_value), find(R.id.wallet_credits_value),
                find(R.id.next_monthly_charges_value), find(R.id.next_billing_date), find(R.id.data_allocation_title),
                find(R.id.data_allocation), find(R.id.data_used), find(R.id.mobile_video), find(R.id.device_ppu),
                find(R.id.device_about), find(R.id.auto_pay_status), find(R.id.plan_expiry_date), find(R.id.cancel_message),
                find(R.id.redeem_coins_button), find(R.id.show_usage_details),
            )
        }
    }
}
