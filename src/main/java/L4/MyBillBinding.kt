package L4

import F3.ProgressIndicatorBinding
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.otaliastudios.zoom.ZoomLayout

/** View binding of `layout/fragment_mybill`, Boost Infinite's My Bill. */
class MyBillBinding(
    val root: ConstraintLayout,
    val billingPeriod: TextView,
    val billingPeriodLayout: LinearLayout,
    val bottomInfoCard: ConstraintLayout,
    val bottomInfoIcon: ImageView,
    val bottomInfoText: TextView,
    val cardStatusTitle: TextView,
    val cardStatusIcon: ImageView,
    val cardStatusText: TextView,
    val cardStatusWarning: LinearLayout,
    val creditsAmount: TextView,
    val creditsLayout: ConstraintLayout,
    val dueDate: TextView,
    val footerInfoText: TextView,
    val totalAmountDue: TextView,
    val header: MyBillHeaderBinding,
    val myBillContent: ScrollView,
    val loadingLayout: MyBillFooterBinding,
    val billDetailsLayout: ConstraintLayout,
    val paymentDueDate: TextView,
    val payNowButton: MaterialButton,
    val paymentLayout: LinearLayout,
    val paymentShimmer: ShimmerFrameLayout,
    val pdfCard: CardView,
    val pdfLayout: LinearLayout,
    val pdfZoomLayout: ZoomLayout,
    val pdfLoading: MyBillLoadingBinding,
    val progressBar: ProgressBar,
    val summaryShimmer: ShimmerFrameLayout,
    val linesShimmer: ShimmerFrameLayout,
    val dueShimmer: ShimmerFrameLayout,
    val statusShimmer: ShimmerFrameLayout,
    val linesContainer: LinearLayout,
    val paidLabel: TextView,
    val paidAmount: TextView,
    val paidLayout: RelativeLayout,
    val billStatus: TextView,
    val progress: ProgressIndicatorBinding,
)
