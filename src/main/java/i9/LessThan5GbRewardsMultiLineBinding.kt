package i9

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.albebex.wireless.font.DishTextViewRegularFont

/** View binding of `bill_payment_confirmation_activity` (the bill payment receipt). */
class LessThan5GbRewardsMultiLineBinding(
    val root: RelativeLayout,
    val billPaymentConfirmMessageText: DishTextViewRegularFont,
    val billPaymentStatusText: DishTextViewBoldFont,
    val fixedHeaderTextPaymentDetails: DishTextViewBoldFont,
    val fragmentContent: RelativeLayout,
    val gotoMyAccountBtn: DishButtonBoldFont,
    val header: RelativeLayout,
    val paymentDetailsItemList: LinearLayout,
    val tvActionbar: DishTextViewMediumFont
)
