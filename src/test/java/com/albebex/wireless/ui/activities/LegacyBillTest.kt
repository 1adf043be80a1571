package com.albebex.wireless.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import stubserver.billing
import stubserver.paymentHistory
import stubserver.paymentRules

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
        // The receipt is built from these extras alone: its texts are read at once, with no wait
        // on the server.
        val card = SavedPaymentMethod("VISA", "12/2030", "4242", "tok", "PAY", true, "pm-1", ValidFor(null, "2026-01-01"), false, "")
        val response = PaymentResponseDO(true, PaymentDetails(card, Amount("USD", 80.0), "12/11/2026"), null)
        val receipt = app.start(
            Intent(RuntimeEnvironment.getApplication(), BoostBillPaymentConfirmationActivity::class.java)
                .putExtra("tenant", "BOOST").putExtra("paymentresponse", response).putExtra("bill_period", "Dec 1 - Dec 31")
                .putExtra("email", "alex@example.com").putExtra("card_brand", "VISA")
        )
        // The order is significant; the texts are listed as they appear on screen, and Amount 80.0
        // is shown as "$80.00".
        assertEquals(
            listOf("Payment receipt", "Payment successful", "Thanks for your payment! We sent a receipt to alex@example.com.",
                "Payment details", "Paid with", "VISA ending in 4242", "Service date", "Dec 1 - Dec 31",
                "Payment date", "12/11/2026", "Bill total", "$80.00", "Go to My Account"),
            visibleTexts(receipt.window.decorView)
        )
        receipt.findViewById<View>(R.id.goto_my_account_btn).performClick()
        // "Go to My Account" only finishes the receipt.
        assertTrue(receipt.isFinishing)
    }

    @Test
    fun billSummaryPaysTheServersBillAndTheReceiptShowsThePayment() {
        signIn()
        // An added tax of 1.5 on the $80 plan makes $81.50 due and $1.50 in taxes.
        app.server.account("1001").billing.taxes += "911 fee" to 1.5
        val summary = app.start(Intent(RuntimeEnvironment.getApplication(), BoostBillSummaryActivity::class.java).putExtra("tenant", "BOOST"))
        val card = summary.findViewById<TextView>(R.id.payment_info)
        app.waitUntil { card.text.isNotEmpty() }
        assertEquals("VISA ending in 4242", card.text.toString())
        assertEquals(listOf("$81.50", "$1.50", "Pay now"),
            listOf(R.id.amount_due_text, R.id.taxes_total_text, R.id.pay_my_bill_now_btn).map { summary.findViewById<TextView>(it).text.toString() })

        summary.findViewById<View>(R.id.pay_my_bill_now_btn).performClick()
        val receipt = app.next(summary)
        assertEquals(BoostBillPaymentConfirmationActivity::class.java, receipt.javaClass)
        assertTrue(visibleTexts(receipt.window.decorView).containsAll(listOf("VISA ending in 4242", "$81.50")))
        // Exactly one payment is recorded, and it includes the tax.
        assertEquals(listOf(81.5), app.server.account("1001").paymentHistory.map { it.amount })
        assertTrue(summary.isFinishing)
    }

    @Test
    fun aDeclinedCardShowsTheErrorAndPaysNothing() {
        signIn()
        // Payment method ids follow "PM-<account>-<n>", so "PM-1001-1" is the card added in
        // signIn.
        app.server.account("1001").paymentRules.declinedMethodIds += "PM-1001-1"
        val summary = app.start(Intent(RuntimeEnvironment.getApplication(), BoostBillSummaryActivity::class.java).putExtra("tenant", "BOOST"))
        app.waitUntil { summary.findViewById<TextView>(R.id.payment_info).text.isNotEmpty() }
        summary.findViewById<View>(R.id.pay_my_bill_now_btn).performClick()
        app.waitUntil { summary.findViewById<View>(R.id.error_text).visibility == View.VISIBLE }
        // A declined card opens no receipt.
        assertEquals(null, org.robolectric.Shadows.shadowOf(summary).nextStartedActivity)
        assertTrue(app.server.account("1001").paymentHistory.isEmpty())
    }

    @Test
    fun billSummaryPaysWithTheCardChosenInThePaymentMethods() {
        signIn()
        app.server.addPaymentMethod("1001", "Mastercard", "5454", autopay = false)
        // The $20 credit lowers the charge from $80 to $60, the amount checked at the end.
        app.server.account("1001").credits += 20.0
        val summary = app.start(Intent(RuntimeEnvironment.getApplication(), BoostBillSummaryActivity::class.java).putExtra("tenant", "BOOST"))
        val card = summary.findViewById<TextView>(R.id.payment_info)
        app.waitUntil { card.text.isNotEmpty() }

        summary.findViewById<View>(R.id.payment_section).performClick()
        val methodsIntent = app.nextIntent(summary)
        val methods = app.start(methodsIntent)
        val list = methods.findViewById<android.view.ViewGroup>(R.id.saved_payment_methods_list)
        app.waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        assertTrue(methods.isFinishing)
        // Robolectric does not hand results back on its own, so the picker's result intent is
        // forwarded by hand; the summary takes the chosen card even with RESULT_CANCELED.
        org.robolectric.Shadows.shadowOf(summary).receiveResult(methodsIntent, android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(methods).resultIntent)
        assertEquals("Mastercard ending in 5454", card.text.toString())

        summary.findViewById<View>(R.id.pay_my_bill_now_btn).performClick()
        // Only the started intent is checked here; the payment itself is verified on the server.
        assertEquals(BoostBillPaymentConfirmationActivity::class.java.name, app.nextIntent(summary).component!!.className)
        assertEquals(listOf("PM-1001-2" to 60.0), app.server.account("1001").paymentHistory.map { it.methodId to it.amount })
    }
}
