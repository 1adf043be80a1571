package bindings

import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import layouts.FragmentBillHistoryBinding

/** View binding of `layout/fragment_billing_address`. */
class FragmentBillingAddressBinding(
    val root: LinearLayout,
    val topShimmer: ShimmerFrameLayout,
    val addressForm: FragmentBillHistoryBinding,
    val cityField: TextInputEditText,
    val stateField: TextInputEditText,
    val zipcodeField: TextInputEditText,
    val saveButton: MaterialButton,
    val middleShimmer: ShimmerFrameLayout,
    val toolbar: DiscountRowBinding,
    val progress: ProgressIndicatorBinding,
    val bottomShimmer: ShimmerFrameLayout,
)
