/*
 * Holds typed references to the account tab's views, built once per inflated root by bind, which
 * looks each view up by its resource id. Nested holder classes group the views of the banner, the
 * card placeholders, the bill, coins and savings cards and the application summary, so callers
 * reach them through one path such as myAccountCardsItem.billCv. The arguments in bind are
 * positional, so their order must match the constructor's parameter order exactly.
 */
package com.albebex.wireless.ui.screens.dopaccount

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_dop_account`, the account tab, with its cards (`layout/dop_account_cards_item`). */
class FragmentDopAccountBinding(
    val root: View,
    val slAll: ScrollView,
    val scrollGreyLine: View,
    val tvUserName: TextView,
    val tvPhoneNumber: TextView,
    val delinquentAccountLayout: View,
    val delinquentAccount: DelinquentBanner,
    val addMissingEmail: View,
    val myAccountCardsItem: CardsItem,
    val cvPlan: View,
    val tvPlanName: TextView,
    val tvPlanPrice: TextView,
    val viewLinesBtn: View,
    val cvDataLeft: View,
    val viewUsageBtn: View,
    val cvAccount: View,
    val paymentsRv: RecyclerView,
    val dopApplicationSummary: ApplicationSummary,
    val settingsMyaccount: View,
    val contactSupportMyaccount: View,
) {
    /** The past-due banner's text. */
    class DelinquentBanner(val delinquentText: TextView)

    /** A card's loading placeholder. */
    class Shimmer(val root: View)

    /**
     * Groups the application summary's container with its amount and due-date texts; bind finds
     * all three from the tab's root, not from inside the container.
     */
    class ApplicationSummary(val root: View, val tvAmount: TextView, val tvDueDate: TextView)

    /** The bill, coins and savings cards, each with its loading placeholder. */
    class CardsItem(
        val billCardShimmerItem: Shimmer,
        val billCv: View,
        val billSubtitle: TextView,
        val billDetails: TextView,
        val billCardBtn: Button,
        val coinsCardShimmerItem: Shimmer,
        val coinsCv: View,
        val coinsSubtitle: TextView,
        val coinsDetails: TextView,
        val coinsCardBtn: View,
        val savingsCardShimmerItem: Shimmer,
        val savingsCv: View,
        val savingsSubtitle: TextView,
    )

    companion object {
        /**
         * Lets Java callers write FragmentDopAccountBinding.bind without going through Companion.
         */
        @JvmStatic
        fun bind(root: View): FragmentDopAccountBinding {
            // Infers the view type from the parameter it fills and searches the whole tree under
            // root, so the views of nested cards are found without their containers; where an id
            // repeats, the first match found is returned.
            fun <T : View> view(id: Int): T = root.findViewById(id)
            return FragmentDopAccountBinding(
                root, view(R.id.sl_all), view(R.id.scroll_grey_line), view(R.id.tv_user_name), view(R.id.tv_phone_number),
                view(R.id.delinquent_account_layout), DelinquentBanner(view(R.id.delinquent_text)), view(R.id.add_missing_email),
                CardsItem(
                    Shimmer(view(R.id.bill_card_shimmer_item)), view(R.id.bill_cv), view(R.id.bill_subtitle), view(R.id.bill_details),
                    view(R.id.bill_card_btn), Shimmer(view(R.id.coins_card_shimmer_item)), view(R.id.coins_cv),
                    view(R.id.coins_subtitle), view(R.id.coins_details), view(R.id.coins_card_btn),
                    Shimmer(view(R.id.savings_card_shimmer_item)), view(R.id.savings_cv), view(R.id.savings_subtitle),
                ),
                view(R.id.cv_plan), view(R.id.tv_plan_name), view(R.id.tv_plan_price), view(R.id.view_lines_btn),
                view(R.id.cv_data_left), view(R.id.view_usage_btn), view(R.id.cv_account), view(R.id.payments_rv),
                ApplicationSummary(view(R.id.dop_application_summary), view(R.id.tv_amount), view(R.id.tv_due_date)),
                view(R.id.settings_myaccount), view(R.id.contact_support_myaccount),
            )
        }
    }
}
