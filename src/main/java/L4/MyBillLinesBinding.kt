package L4

import I3.ExpandableHeaderBinding
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of `layout/mybill_line` (layout 2131558662): one line of My Bill and the sections of its charges. */
class MyBillLinesBinding(
    val root: LinearLayout,
    val chargeOneTimeContainer: LinearLayout,
    val chargeRecurringContainer: LinearLayout,
    val detailsLayout: LinearLayout,
    val deviceDiscountContainer: LinearLayout,
    val deviceFinancingContainer: LinearLayout,
    val header: ExpandableHeaderBinding,
    val lineAmount: TextView,
    val planPriceContainer: LinearLayout,
    val divider: View,
    val surchargesContainer: LinearLayout,
    val surchargesHeader: ExpandableHeaderBinding,
    val surchargesLayout: LinearLayout,
    val taxesContainer: LinearLayout,
    val taxesHeader: ExpandableHeaderBinding,
    val taxesLayout: LinearLayout,
)
