package viewbindings

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import databinding.ToolbarBinding

/** View binding of `layout/fragment_payment_confirmation`, built by the screen from its looked-up views. */
class PaymentConfirmationBinding(
    val root: ConstraintLayout,
    val tvEmailSent: android.widget.TextView,
    val btnProceed: MaterialButton,
    val toolbar: ToolbarBinding,
    val summaryContainer: LinearLayout,
)
