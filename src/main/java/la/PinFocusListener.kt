package la

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.ui.activities.BoostChangePinActivity

/**
 * Focus of the change-PIN form's field [field] (0 new PIN, 1 confirmation, 2 reminder): leaving the confirmation
 * when it doesn't repeat the new PIN shows the confirmation's error.
 */
class PinFocusListener(private val activity: BoostChangePinActivity, private val field: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val binding = activity.binding
        if (field != 1 || hasFocus) return
        if (binding.confirmPinEdtText.text.toString() != binding.newPinEdtText.text.toString()) {
            binding.confirmPinErrorMessage.visibility = View.VISIBLE
            binding.confirmPinTv.setTextColor(activity.getColor(R.color.error_text))
        }
    }
}
