package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.albebex.wireless.myaccountfoundation.activities.BillingAddressActivity
import kotlin.jvm.internal.Ref

/** Once the user touches the street field of the legacy billing address, what they type searches addresses. */
class AddressTouchListener(private val activity: BillingAddressActivity, private val searching: Ref.BooleanRef) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        searching.element = true
        activity.setSuggestionsVisible(true)
        return false
    }
}
