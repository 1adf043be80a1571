/*
 * Binds an already inflated legacy settings screen; the caller inflates it and passes the root to
 * bind. bind casts the root and finds each section's title and RecyclerView by id. It wraps the
 * grey line and the past-due banner in their own holders. The banner view is looked up twice: once
 * it is kept as delinquentAccountLayout, and once it is handed to DelinquentAccountBinding.bind,
 * which searches delinquent_text inside it.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_settings`: the legacy settings' title bar, past-due banner, the five sections
 *  of remote config `settings_new` with their link lists, the loading placeholders and the version. */
class ActivitySettingsBinding(
    val root: LinearLayout,
    @JvmField val backArrow: ImageView,
    @JvmField val tvActionbar: TextView,
    @JvmField val divider: GreyLineBinding,
    @JvmField val delinquentAccountLayout: View,
    @JvmField val delinquentAccount: DelinquentAccountBinding,
    @JvmField val profileShimmerFrameLayout: FrameLayout,
    @JvmField val preferencesShimmerFrameLayout: FrameLayout,
    @JvmField val settingNestedScrollView: NestedScrollView,
    @JvmField val tvPaymentPlan: TextView,
    @JvmField val settingsPaymentsRv: RecyclerView,
    @JvmField val tvAccount: TextView,
    @JvmField val settingsProfileRv: RecyclerView,
    @JvmField val tvPreferences: TextView,
    @JvmField val settingsPreferencesRv: RecyclerView,
    @JvmField val tvSecurity: TextView,
    @JvmField val settingsSecurityRv: RecyclerView,
    @JvmField val tvLegal: TextView,
    @JvmField val settingsLegalRv: RecyclerView,
    @JvmField val versionTv: TextView,
) {
    /** The grey line under the title bar. */
    class GreyLineBinding(@JvmField val greyLine: View)

    companion object {
        /**
         * delinquent_text must sit inside settings_delinquent, because
         * DelinquentAccountBinding.bind only searches that subtree; otherwise binding throws
         * NullPointerException. Arguments are positional, so each title id stays paired with the
         * list after it: plan and payment, then account, preferences, security and legal. The
         * account links fill settingsProfileRv.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivitySettingsBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.settings_back),
            rootView.requireView(R.id.settings_title),
            GreyLineBinding(rootView.requireView(R.id.settings_grey_line)),
            rootView.requireView(R.id.settings_delinquent),
            DelinquentAccountBinding.bind(rootView.requireView(R.id.settings_delinquent)),
            rootView.requireView(R.id.settings_profile_shimmer),
            rootView.requireView(R.id.settings_preferences_shimmer),
            rootView.requireView(R.id.settings_scroll),
            rootView.requireView(R.id.settings_plan_payment_title),
            rootView.requireView(R.id.settings_plan_payment_links),
            rootView.requireView(R.id.settings_account_title),
            rootView.requireView(R.id.settings_account_links),
            rootView.requireView(R.id.settings_preferences_title),
            rootView.requireView(R.id.settings_preferences_links),
            rootView.requireView(R.id.settings_security_title),
            rootView.requireView(R.id.settings_security_links),
            rootView.requireView(R.id.settings_legal_title),
            rootView.requireView(R.id.settings_legal_links),
            rootView.requireView(R.id.settings_version),
        )
    }
}
