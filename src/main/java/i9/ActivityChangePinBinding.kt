/*
 * Holds the change-PIN screen's views as typed fields, each looked up once by id from the inflated
 * activity_change_pin layout. The past-due banner's text has its own nested holder.
 */
package i9

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_change_pin`, the legacy change-PIN form. */
class ActivityChangePinBinding(
    val root: LinearLayout,
    val backArrow: ImageView,
    val tvActionbar: TextView,
    val delinquentAccountLayout: LinearLayout,
    val delinquentAccount1: DelinquentBanner,
    val newPinEdtText: EditText,
    val showNewPin: ImageView,
    val confirmPinTv: TextView,
    val confirmPinLnr: LinearLayout,
    val confirmPinEdtText: EditText,
    val showConfirmPin: ImageView,
    val confirmPinErrorMessage: TextView,
    val pinReminderEdtText: EditText,
    val savePinBtn: LinearLayout,
    val tvSavePin: TextView,
    val progressBar: ProgressBar,
) {
    /** The past-due banner's text. */
    class DelinquentBanner(val delinquentText: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityChangePinBinding {
            // The layout is inflated with no parent and is not attached, so the caller must add
            // root itself. Without a parent, the root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.activity_change_pin, null, false)
            // Its return type is inferred from the constructor parameter it feeds, so every id
            // must name a view of that parameter's type.
            fun <T : View> view(id: Int): T = root.findViewById(id)
            // Arguments follow the constructor's order. Root is cast to LinearLayout, so the
            // layout's top view must be one.
            return ActivityChangePinBinding(
                root as LinearLayout, view(R.id.back_arrow), view(R.id.tv_actionbar), view(R.id.delinquent_account_layout),
                DelinquentBanner(view(R.id.delinquent_text)), view(R.id.new_pin_edt_text), view(R.id.show_new_pin),
                view(R.id.confirm_pin_tv), view(R.id.confirm_pin_lnr), view(R.id.confirm_pin_edt_text),
                view(R.id.show_confirm_pin), view(R.id.confirm_pin_error_message), view(R.id.pin_reminder_edt_text),
                view(R.id.save_pin_btn), view(R.id.tv_save_pin), view(R.id.progress_bar),
            )
        }
    }
}
