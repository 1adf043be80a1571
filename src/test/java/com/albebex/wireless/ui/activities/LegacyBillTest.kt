package com.albebex.wireless.ui.activities

import android.content.Intent
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.myaccountfoundation.model.Amount
import com.albebex.wireless.myaccountfoundation.model.PaymentDetails
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.myaccountfoundation.model.ValidFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyBillTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (one $80 line, a saved Visa) as the sign-in redirect does. */
    private fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        app.server.addPaymentMethod("1001", "VISA", "4242")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    @Test
    fun receiptListsThePaymentTheBillSummaryHandsOn() {
        signIn()
        val card = SavedPaymentMethod("VISA", "12/2030", "4242", "tok", "PAY", true, "pm-1", ValidFor(null, "2026-01-01"), false, "")
        val response = PaymentResponseDO(true, PaymentDetails(card, Amount("USD", 80.0), "12/11/2026"), null)
        val receipt = app.start(
            Intent(RuntimeEnvironment.getApplication(), BoostBillPaymentConfirmationActivity::class.java)
                .putExtra("tenant", "BOOST").putExtra("paymentresponse", response).putExtra("bill_period", "Dec 1 - Dec 31")
                .putExtra("email", "alex@example.com").putExtra("card_brand", "VISA")
        )
        assertEquals(
            listOf("Payment receipt", "Payment successful", "Thanks for your payment! We sent a receipt to alex@example.com.",
                "Payment details", "Paid with", "VISA ending in 4242", "Service date", "Dec 1 - Dec 31",
                "Payment date", "12/11/2026", "Bill total", "$80.00", "Go to My Account"),
            visibleTexts(receipt.window.decorView)
        )
        receipt.findViewById<android.view.View>(R.id.goto_my_account_btn).performClick()
        assertTrue(receipt.isFinishing)
    }
}
