package com.albebex.wireless.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.albebex.wireless.activities.BoostMyPlanActivity
import com.albebex.wireless.activities.BoostUsageDetailsActivity
import com.albebex.wireless.activities.BoostUsageSummaryActivity
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LineUsage

@RunWith(RobolectricTestRunner::class)
class LegacyPlanUsageTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun planLeadsToTheUsageSummaryAndItsMinutesDetails() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        // The plan name is set so the plan screen has a known title to wait for.
        val line = app.server.addSubscription("1001", "2125550101", planName = "Unlimited Plus", planPrice = "60.00")
        app.server.account("1001").usage.lines[line.subscriptionId] =
            LineUsage(dataUsed = 2.5, dataAllowed = 30.0, talkUsed = 40, talkAllowed = 1000, textUsed = 12, textAllowed = 500)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val plan = app.start(Intent(RuntimeEnvironment.getApplication(), BoostMyPlanActivity::class.java))
        app.waitUntil { text(plan, R.id.plan_name_tv) == "Unlimited Plus" }
        assertEquals("$60.00/mo", text(plan, R.id.plan_price_tv))
        assertEquals("2125550101", text(plan, R.id.plan_phone_number_tv))

        plan.findViewById<View>(R.id.view_usage_btn).performClick()
        val summary = app.next(plan)
        assertEquals(BoostUsageSummaryActivity::class.java, summary.javaClass)
        // This screen prints the allowance as "30", unlike the data usage screen's "30.0".
        app.waitUntil { text(summary, R.id.data_used_tv) == "2.5 of 30 GB used" }
        assertEquals("40 of 1000 minutes used", text(summary, R.id.minutes_used_tv))
        // 500 allowed minus 12 sent leaves 488.
        assertEquals("488 messages left", text(summary, R.id.messages_left_tv))
        // The cycle depends on today's date, so it is computed rather than fixed: on 2026-03-14
        // the renewal is 2026-04-01 and the text is "2026-03-01 – 2026-03-31".
        val renewal = LocalDate.now().withDayOfMonth(1).plusMonths(1)
        assertEquals("${renewal.minusMonths(1)} – ${renewal.minusDays(1)}", text(summary, R.id.billing_cycle_tv))

        summary.findViewById<View>(R.id.view_minutes_usage_btn).performClick()
        val details = app.next(summary)
        assertEquals(BoostUsageDetailsActivity::class.java, details.javaClass)
        // 1000 minutes allowed minus 40 used leaves 960.
        assertEquals(
            listOf("Talk (minutes)", "Used: 40", "In your plan: 1000", "Left: 960"),
            listOf(R.id.usage_details_title_tv, R.id.usage_used_tv, R.id.usage_allowed_tv, R.id.usage_remaining_tv).map { text(details, it) },
        )
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
}
