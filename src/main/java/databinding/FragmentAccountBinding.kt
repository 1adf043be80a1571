/*
 * Inflates the legacy account tab with no parent and wraps it. Most views are found from the root.
 * The bill card's shimmer and button are searched inside my_account_cards_item, and the banner
 * text inside delinquent_account_layout through DelinquentAccountBinding.bind. Those two
 * containers are first looked up into locals, so each serves both as a stored view and as the
 * search root of its children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_account`: the legacy account tab. */
class FragmentAccountBinding(
    val root: RelativeLayout,
    val slAll: ScrollView,
    val scrollGreyLine: View,
    val delinquentAccountLayout: View,
    val delinquentAccount: DelinquentAccountBinding,
    val myAccountCardsItem: CardsItem,
    val cvAccount: View,
    val accountlistShimmerItem: Item,
    val enableAutopayCv: View,
    val addMissingEmail: TextView,
    val cvPlan: View,
    val viewLinesBtn: Button,
    val paymentsRv: RecyclerView,
    val settingsMyaccount: View,
    val contactSupportMyaccount: View,
    val accountFragmentProcessingStateLayout: Item,
) {
    /** An included layout of which the tab only shows or hides the root. */
    class Item(val root: View)

    /** The bill card: its loading placeholder and its button. */
    class CardsItem(val root: View, val billCardShimmerItem: Item, val billCardBtn: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAccountBinding {
            // The root must be a RelativeLayout for the cast below. With no parent, the root's own
            // layout_ attributes are not applied.
            val view = inflater.inflate(R.layout.fragment_account, null, false)
            // bill_card_shimmer_item and bill_card_btn must be descendants of this view, because
            // they are looked up from it.
            val cards: View = view.requireView(R.id.my_account_cards_item)
            val delinquent: View = view.requireView(R.id.delinquent_account_layout)
            // Arguments are positional. Every lookup is required, so a missing id throws
            // NullPointerException naming it before the binding exists.
            return FragmentAccountBinding(
                view as RelativeLayout,
                view.requireView(R.id.sl_all),
                view.requireView(R.id.scroll_grey_line),
                delinquent,
                DelinquentAccountBinding.bind(delinquent),
                CardsItem(cards, Item(cards.requireView(R.id.bill_card_shimmer_item)), cards.requireView(R.id.bill_card_btn)),
                view.requireView(R.id.cv_account),
                Item(view.requireView(R.id.accountlist_shimmer_item)),
                view.requireView(R.id.enable_autopay_cv),
                view.requireView(R.id.add_missing_email),
                view.requireView(R.id.cv_plan),
                view.requireView(R.id.view_lines_btn),
                view.requireView(R.id.payments_rv),
                view.requireView(R.id.settings_myaccount),
                view.requireView(R.id.contact_support_myaccount),
                Item(view.requireView(R.id.account_fragment_processing_state_layout)),
            )
        }
    }
}
