package com.albebex.wireless.ui.screens.dopaccount

import android.content.Intent
import android.view.View
import com.albebex.wireless.activities.BoostMyPlanActivity
import com.albebex.wireless.activities.BoostUsageSummaryActivity
import com.albebex.wireless.activities.ContactSupportActivity
import com.albebex.wireless.activities.EnterEmailActivity
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import com.albebex.wireless.ui.activities.BoostDataUsageActivity
import com.albebex.wireless.ui.activities.RedeemCoinsActivity
import com.albebex.wireless.ui.screens.mydeals.MyDealsActivity
import com.albebex.wireless.ui.screens.settings.SettingsActivity

/** The account tab's taps, by [kind]: the past-due banner and the bill card pay the bill (0, 10, 11), the add-email
 *  prompt (1), data left (2), usage (3), plan and lines (4, 5), settings (6), support (7), the activation of an
 *  account not active yet (8, 9, 12, 13), the coins (14) and savings (15) cards. */
internal class DOPAccountClickListener(private val fragment: DOPAccountFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val screen = when (kind) {
            0, 10, 11 -> BoostBillSummaryActivity::class.java
            1 -> EnterEmailActivity::class.java
            2 -> BoostDataUsageActivity::class.java
            3 -> BoostUsageSummaryActivity::class.java
            4, 5 -> BoostMyPlanActivity::class.java
            6 -> SettingsActivity::class.java
            7 -> ContactSupportActivity::class.java
            14 -> RedeemCoinsActivity::class.java
            15 -> MyDealsActivity::class.java
            else -> return DOPAccountFragment.openAccountActivation(fragment)
        }
        fragment.startActivity(Intent(view.context, screen).putExtra("tenant", "BOOST"))
    }
}
