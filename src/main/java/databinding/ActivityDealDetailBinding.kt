/*
 * Binds the deal detail screen: merchant name, title, a not-found message, the main text and the
 * fine print, each long text with its read-more row, and the save and use buttons. The offer text
 * block is a binding of its own, DealOfferTextContainerBinding, built on the
 * ll_offer_text_container view so that its three children are looked up from there. inflate goes
 * through bind, and bind does all the lookups once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_deal_detail`. */
class ActivityDealDetailBinding(
    val root: View,
    val dealMerchantName: TextView,
    val dealTitle: TextView,
    val dealNotFound: TextView,
    val dealMainText: TextView,
    val dealMainReadMoreLayout: View,
    val dealMainReadMoreText: TextView,
    val llOfferTextContainer: DealOfferTextContainerBinding,
    val finePrintText: TextView,
    val finePrintReadMoreLayout: View,
    val finePrintReadMoreText: TextView,
    val saveDealButton: Button,
    val useDealButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflateLayout(R.layout.activity_deal_detail, null, false))

        /**
         * Arguments are positional, and the TextView arguments are interchangeable to the
         * compiler, so a swap here still compiles but shows text in the wrong place.
         */
        @JvmStatic
        fun bind(view: View) = ActivityDealDetailBinding(
            view,
            view.requireView(R.id.deal_merchant_name),
            view.requireView(R.id.deal_title),
            view.requireView(R.id.deal_not_found),
            view.requireView(R.id.deal_main_text),
            view.requireView(R.id.deal_main_read_more_layout),
            view.requireView(R.id.deal_main_read_more_text),
            DealOfferTextContainerBinding.bind(view.requireView(R.id.ll_offer_text_container)),
            view.requireView(R.id.fine_print_text),
            view.requireView(R.id.fine_print_read_more_layout),
            view.requireView(R.id.fine_print_read_more_text),
            view.requireView(R.id.save_deal_button),
            view.requireView(R.id.use_deal_button),
        )
    }
}

/** View binding of `layout/deal_offer_text_container`. */
class DealOfferTextContainerBinding(val root: View, val offerText: TextView, val dealReadMoreLayout: View, val dealReadMoreText: TextView) {
    /**
     * Called by ActivityDealDetailBinding.bind with the container view, not the screen root.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = DealOfferTextContainerBinding(
            view, view.requireView(R.id.offer_text), view.requireView(R.id.deal_read_more_layout), view.requireView(R.id.deal_read_more_text),
        )
    }
}
