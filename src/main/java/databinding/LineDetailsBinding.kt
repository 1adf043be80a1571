package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.ui.widget.CardButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_line_details`, a line's plan, data, device and perks. */
class LineDetailsBinding(
    val root: LinearLayout,
    val accountSection: ListSectionBinding,
    val changePhoneCard: CardButton,
    val managePlanButton: MaterialButton,
    val deviceImage: ImageView,
    val deviceDescriptionText: TextView,
    val deviceDetailsText: TextView,
    val dataUsageText: TextView,
    val dataUsageShimmer: ShimmerFrameLayout,
    val dataUsageProgress: ProgressBar,
    val hotspotDivider: View,
    val loadingShimmer: ShimmerFrameLayout,
    val bannerIcon: ImageView,
    val hotspotText: TextView,
    val imeiText: TextView,
    val imeiLabel: TextView,
    val lineNameText: TextView,
    val loadingPlaceholder: ShimmerFrameLayout,
    val deviceActionButton: MaterialButton,
    val getMoreDataButton: MaterialButton,
    val linkedNumberLabel: TextView,
    val linkedNumberShimmer: ShimmerFrameLayout,
    val linkedNumberValue: TextView,
    val phoneShimmer: ShimmerFrameLayout,
    val lineTypeLabel: TextView,
    val lineTypeValue: TextView,
    val phoneNumberText: TextView,
    val planNameText: TextView,
    val header: ToolbarBinding,
    val perksTitle: TextView,
    val perksSubtitle: TextView,
    val planPriceText: TextView,
    val planDescriptionText: TextView,
    val perksContainer: LinearLayout,
    val planSectionTitle: TextView,
    val addOnsSection: ListSectionBinding,
    val bannerButton: MaterialButton,
    val statusBanner: ConstraintLayout,
    val statusIcon: ImageView,
    val bannerMessage: TextView,
    val bannerTitle: TextView,
    val upsell: ActionCardBinding,
    val phoneUpgradeCard: CardButton,
    val upgradeCardContent: LinearLayout,
    val upgradeCardButton: MaterialButton,
    val upgradeCardDescription: TextView,
    val upgradeCardTitle: TextView,
    val upgradeCard: ConstraintLayout,
    val usageTitle: TextView,
    val viewUsageButton: MaterialButton,
)
