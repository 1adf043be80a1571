package com.albebex.wireless.ui.screens.dopaccount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.Account
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import com.albebex.wireless.ui.activities.BoostPaymentHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyAccountTabTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 ([billingStatus], one $80 line, 2,500 coins at [coinConditions]) and opens the account tab by its app link. */
    private fun openTab(billingStatus: String = "ACTIVE", coinConditions: String = """{"dollarToCoinsValue":100}"""): HomeActivity {
        // A full Account, so the billing status can be set.
        val account = app.server.addAccount(
            Account(
                id = "1001", name = "Alex Rivera", firstName = "Alex", lastName = "Rivera", subscriberType = "POSTPAID",
                subscriberStatus = "ACTIVE", loginStatus = "ACTIVE", userType = "CUSTOMER", agreementStatus = "ACTIVE",
                billingAccountStatus = billingStatus, subscriptionPlanStatus = "ACTIVE", tucowsAccountStatus = "ACTIVE",
                phoneNumber = "2125550101", emailAddress = "alex@example.com", plan = null, altRefNum = "1001",
                billingAgreement = "POSTPAID",
            ),
        )
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        // Set on the account addAccount returned, the one the server answers with.
        account.usage.coins = 2500
        app.server.remoteConfig["redeem_coins_conditions"] = coinConditions
        app.server.remoteConfig["account_list_new"] = """{"planAndPayment":{"appLinksList":[""" +
            """{"id":"MYBILL","linkLabel":"My bill"},{"id":"PAYMENTHISTORY","linkLabel":"Payment history"}]}}"""
        app.settingsLinks("My account" to "boostone://dop_account")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "My account")
        return home
    }

    /**
     * Every visible text of the whole window, not only the tab.
     */
    private fun screen(home: HomeActivity) = visibleTexts(home.window.decorView)

    @Test
    fun theTabShowsTheAccountAndItsLinksOpenTheLegacyScreens() {
        val home = openTab()
        // Waits for the texts that come from separate loads before asserting the rest.
        app.waitUntil { listOf("\$25.00 bill credit", "\$80.00", "\$80.00/mo", "\$0").all { it in screen(home) } }
        assertTrue(screen(home).toString(), screen(home).containsAll(listOf("Alex", "(212) 555-0101", "\$80.00", "Pay now",
            "2,500", "\$25.00 bill credit", "Deal savings", "\$0", "Unlimited", "\$80.00/mo", "My bill", "Payment history")))
        // The date varies, so only the prefix is checked.
        assertTrue(screen(home).any { it.startsWith("Due on ") })

        // Rows are TextViews; the one labelled "Payment history" is picked by text, not position.
        val links = home.findViewById<ViewGroup>(R.id.payments_rv)
        (0 until links.childCount).map(links::getChildAt).first { (it as TextView).text == "Payment history" }.performClick()
        assertEquals(BoostPaymentHistoryActivity::class.java, app.next(home).javaClass)

        home.findViewById<View>(R.id.bill_card_btn).performClick()
        val summary = app.next(home)
        assertEquals(BoostBillSummaryActivity::class.java, summary.javaClass)
        app.waitUntil { summary.findViewById<TextView>(R.id.amount_due_text).text == "\$80.00" }
    }

    @Test
    fun aPastDueAccountShowsTheBannerThatPaysTheBillAndNoSavings() {
        // A DELINQUENT billing status is what puts the account past due.
        val home = openTab(billingStatus = "DELINQUENT")
        app.waitUntil { "\$25.00 bill credit" in screen(home) && "\$80.00" in screen(home) }
        val banner = home.findViewById<View>(R.id.delinquent_account_layout)
        assertTrue(banner.isShown)
        assertEquals("Your account is past due. Pay now", home.findViewById<TextView>(R.id.delinquent_text).text.toString())
        // Past due, the savings card is hidden and the coins card cannot be tapped.
        assertFalse(home.findViewById<View>(R.id.savings_cv).isShown)
        assertFalse(home.findViewById<View>(R.id.coins_cv).hasOnClickListeners())

        banner.performClick()
        assertEquals(BoostBillSummaryActivity::class.java, app.next(home).javaClass)
    }

    @Test
    fun coinConditionsWithoutTheirDollarValueLeaveTheCreditOutAndTheCardWorks() {
        // "{}" has no dollarToCoinsValue: the coins still show, but no credit line does.
        val home = openTab(coinConditions = "{}")
        // A listener on the coins card is the sign the tab has loaded; a past due account never
        // gets one.
        app.waitUntil { home.findViewById<View?>(R.id.coins_cv)?.hasOnClickListeners() == true }
        assertTrue(screen(home).toString(), "2,500" in screen(home))
        assertFalse(screen(home).toString(), screen(home).any { it.endsWith("bill credit") })
    }
}
