package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont

/** View binding of `layout/activity_deal_issues`, built by DealIssuesActivity from the views it looks up. */
class DealIssuesBinding(
    val root: RelativeLayout,
    val backArrowDeals: ImageView,
    val backToDealsBtn: DishButtonBoldFont,
    val delinquentAccount: DelinquentAccountBinding,
    val delinquentAccountLayout: RelativeLayout,
    val header: RelativeLayout,
    val tvActionbarDeals: DishTextViewMediumFont,
    val flags: Int,
)
