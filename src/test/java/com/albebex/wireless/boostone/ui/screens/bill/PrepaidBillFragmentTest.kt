package com.albebex.wireless.boostone.ui.screens.bill

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.partialpayment.shown
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.billing

@RunWith(RobolectricTestRunner::class)
class PrepaidBillFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun prepaidAccountOpensThePrepaidBillAndItsAddPaymentMethodLink() {
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.addAccount("2001", "sam@example.com", subscriberType = "PREPAID", phoneNumber = "2125550199")
        app.server.addSubscription("2001", "2125550199", planPrice = "25.00")
        // The 25.00 plan less this 5.00 autopay discount gives the $20.00 awaited below.
        app.server.account("2001").billing.discounts["AUTOPAY"] = 5.0
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("2001")}"))
        val home = app.next(app.launch()) as HomeActivity
        // $20.00 is the amount due, which also shows that the prepaid account finished loading.
        app.waitUntil { "$20.00" in visibleTexts(home.window.decorView) }

        // For this PREPAID account the bill action opens the prepaid bill, whose texts are awaited
        // next.
        home.view<Button>(R.id.bill_action_button).performClick()
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("Autopay discount: $5.00", "Choose a payment method", "Payment history")) }
        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Autopay discount: $5.00", "Choose a payment method", "Payment history")))

        // the add-card screen is another area's: only where the link leads is checked here
        val nav = home.shown<NavHostFragment>()!!.navController
        (nav.graph.findNode(R.id.addPaymentMethodFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        home.view<Button>(R.id.prepaid_pay_now).performClick()
        // Only the destination id is compared, since the swapped class shows nothing of its own.
        app.waitUntil { nav.currentDestination?.id == R.id.addPaymentMethodFragment }
        assertEquals(R.id.addPaymentMethodFragment, nav.currentDestination?.id)
    }
}
