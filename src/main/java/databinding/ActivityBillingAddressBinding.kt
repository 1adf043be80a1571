/*
 * Gives typed handles to the views of the inflated billing address layout, looking each one up by
 * id, once, while the binding is constructed. The past-due banner and the loading placeholder get
 * small nested holders built from their own container views, so their children are searched only
 * inside those containers. inflate is the usual entry point, but the constructor can also wrap a
 * root inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_billing_address`, the legacy billing address. */
class ActivityBillingAddressBinding(@JvmField val root: View) {
    /**
     * addressLayout is the root itself, not a separate lookup.
     */
    @JvmField val addressLayout: View = root
    @JvmField val backArrow: View = root.findViewById(R.id.back_arrow)
    @JvmField val tvActionbar: TextView = root.findViewById(R.id.tv_actionbar)
    @JvmField val delinquentAccountLayout: View = root.findViewById(R.id.delinquent_account_layout)
    /**
     * Wraps the same view as delinquentAccountLayout; both come from delinquent_account_layout.
     */
    @JvmField val delinquentAccount = DelinquentAccount(root.findViewById(R.id.delinquent_account_layout))
    @JvmField val addressShimmerItem = ShimmerItem(root.findViewById(R.id.shimmer_frame_layout))
    @JvmField val addressCv: View = root.findViewById(R.id.address_cv)
    @JvmField val addressLnr: View = root.findViewById(R.id.address_lnr)
    @JvmField val tvAddrLine1: TextView = root.findViewById(R.id.tv_addr_line1)
    @JvmField val tvAddrLine2: TextView = root.findViewById(R.id.tv_addr_line2)
    @JvmField val addressEdtTxt: EditText = root.findViewById(R.id.address_edt_txt)
    @JvmField val addressSuggestionRv: RecyclerView = root.findViewById(R.id.address_suggestion_rv)
    @JvmField val aptNumberLnr: View = root.findViewById(R.id.apt_number_lnr)
    @JvmField val aptNumber: EditText = root.findViewById(R.id.apt_number)
    @JvmField val saveAddressBtn: View = root.findViewById(R.id.save_address_btn)
    @JvmField val tvSaveAddress: TextView = root.findViewById(R.id.tv_save_address)
    @JvmField val savingProgressBar: View = root.findViewById(R.id.saving_progress_bar)

    /** The past-due banner. */
    class DelinquentAccount(@JvmField val root: View) {
        // Found with the banner view's own findViewById, which searches only that view and its
        // descendants.
        @JvmField val bannerMessage: TextView = root.findViewById(R.id.banner_message)
    }

    /** The placeholder shown while the address loads. */
    class ShimmerItem(@JvmField val shimmerFrameLayout: View)

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller decides where the root
         * goes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityBillingAddressBinding(inflater.inflate(R.layout.activity_billing_address, null, false))
    }
}
