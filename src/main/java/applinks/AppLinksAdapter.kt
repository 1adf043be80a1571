package applinks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import adapters.SettingsAdapter
import adapters.SettingsItemListener
import com.albebex.wireless.activities.BoostMyPlanActivity
import com.albebex.wireless.activities.BoostUsageSummaryActivity
import com.albebex.wireless.model.remoteconfig.AppLinks
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import com.albebex.wireless.ui.activities.BoostManageAutopayActivity
import com.albebex.wireless.ui.activities.BoostPaymentHistoryActivity
import com.albebex.wireless.ui.activities.BoostPaymentMethodsActivity
import com.albebex.wireless.ui.screens.badges.BadgesActivity

/** The legacy account tab's links, rows as the legacy settings show them: a link of the account screens (by its id,
 *  as the account tabs name them) opens that screen, any other its `redirectUrl`. */
fun AppLinksAdapter(context: Context, links: List<AppLinks>) = SettingsAdapter(context, links, object : SettingsItemListener {
    override fun onSettingsItemClick(link: AppLinks) {
        val screen = when (link.id) {
            "MYUSAGE" -> BoostUsageSummaryActivity::class.java
            "MYBILL" -> BoostBillSummaryActivity::class.java
            "MYPLAN" -> BoostMyPlanActivity::class.java
            "AUTOPAY" -> BoostManageAutopayActivity::class.java
            "PAYMENTHISTORY" -> BoostPaymentHistoryActivity::class.java
            "MYBADGES" -> BadgesActivity::class.java
            "PAYMENTMETHODS" -> BoostPaymentMethodsActivity::class.java
            else -> null
        }
        if (screen == null) {
            link.redirectUrl?.takeIf { it.isNotBlank() }?.let { context.open(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            return
        }
        context.open(Intent(context, screen).putExtra("tenant", "BOOST"))
    }
})

/** Starts [intent] from the activity that [context] wraps; a context of none (the tab passes its decor view's, the
 *  application's) starts it with FLAG_ACTIVITY_NEW_TASK, which Android requires there. */
private fun Context.open(intent: Intent) {
    var activity: Context? = this
    while (activity != null && activity !is Activity) activity = (activity as? ContextWrapper)?.baseContext
    activity?.startActivity(intent) ?: startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
