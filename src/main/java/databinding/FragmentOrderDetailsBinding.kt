package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_order_details`, its views in the order OrderDetailsFragment looks them up. */
class FragmentOrderDetailsBinding(
    val root: ConstraintLayout,
    val bucketData: TextView,
    val bucketTitle: TextView,
    val hotspotButton: MaterialButton,
    val priceSummary: OrderSummaryBinding,
    val profileName: TextView,
    val scrollView: ScrollView,
    val hotspotSsidLabel: TextView,
    val orderData: TextView,
    val orderDate: TextView,
    val orderImg: ImageView,
    val orderStatus: TextView,
    val orderTitle: TextView,
    val orderTotal: TextView,
    val paymentButton: MaterialButton,
    val payment: PaymentBinding,
    val paymentTextLine1: TextView,
    val paymentTextLine2: TextView,
    val priceItemsHeader: TextView,
    val lineItems: LinearLayout,
    val topBar: TopBarBinding,
    val progress: ProgressIndicatorBinding,
)
