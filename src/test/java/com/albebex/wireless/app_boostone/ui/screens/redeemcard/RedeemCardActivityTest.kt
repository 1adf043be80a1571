package com.albebex.wireless.app_boostone.ui.screens.redeemcard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.albebex.wireless.app_boostone.utils.APPCONSTANTS
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedeemCardActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (one $60 line, a $25 Re-Boost card 1234567890), redeems [card] from Settings' option. */
    private fun redeemFromSettings(card: String): Activity {
        // Set before sign-in, which fetches remote config.
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.remoteConfig["settings_options"] =
            """[{"title":"Rewards","appLinksList":[{"id":"REDEEMREBOOST","linkLabel":"Redeem a Re-Boost card"}]}]"""
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Only card 1234567890 is redeemable, worth 25.0.
        app.server.account("1001").usage.reboostCards["1234567890"] = 25.0
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        home.findViewById<View>(R.id.settingsFragment).performClick()
        app.waitUntil { "Redeem a Re-Boost card" in visibleTexts(home.window.decorView) }
        val options = home.findViewById<ViewGroup>(R.id.options_container)
        (0 until options.childCount).map(options::getChildAt).first { "Redeem a Re-Boost card" in visibleTexts(it) }.performClick()

        val redeem = app.next(home) as RedeemCardActivity
        redeem.findViewById<EditText>(R.id.redeem_card_input).setText(card)
        redeem.findViewById<View>(R.id.btn_charge).performClick()
        // The screen finishes whether the card is taken or refused; the result code tells which.
        app.waitUntil { redeem.isFinishing }
        return redeem
    }

    @Test
    fun settingsReBoostOptionRedeemsACardForABillCredit() {
        val redeem = redeemFromSettings("1234567890")

        assertEquals(Activity.RESULT_OK, shadowOf(redeem).resultCode)
        assertEquals(25.0, shadowOf(redeem).resultIntent.getDoubleExtra(APPCONSTANTS.REDEEM_AMOUNT, 0.0), 0.001)
        // The 60.0 bill less the 25.0 card leaves 35.0.
        assertEquals(35.0, app.server.bill("1001").amountDue, 0.001)
    }

    @Test
    fun aCardTheServerDoesNotHoldIsRefused() {
        val redeem = redeemFromSettings("1111")

        assertEquals(Activity.RESULT_CANCELED, shadowOf(redeem).resultCode)
        assertEquals(
            "This card number isn't valid or was already used",
            shadowOf(redeem).resultIntent.getStringExtra(APPCONSTANTS.REDEEM_CODE_ERROR_MESSAGE),
        )
        // A refused card leaves the bill at 60.0.
        assertEquals(60.0, app.server.bill("1001").amountDue, 0.001)
    }
}
