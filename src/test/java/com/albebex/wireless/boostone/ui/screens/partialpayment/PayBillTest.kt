/*
 * Robolectric tests that drive bill payment against the harness's stub server. home() seeds
 * account 1001 and signs in, openSheet or sheetFromInvoice walk to the partial payment sheet, and
 * pay types an amount and returns the sheet's error text. One test pays $30 and then the $50 that
 * is left, checking each confirmation, the balance and the payments the server recorded. The other
 * test sets the server's payment rules to refuse a payment three ways and checks the dialog each
 * refusal opens. shown and findShown look for fragments at any depth, including dialogs hosted in
 * child fragment managers.
 */
package com.albebex.wireless.boostone.ui.screens.partialpayment

import android.os.Parcel
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.dialogs.CardExpiredDialog
import com.albebex.wireless.boostone.ui.dialogs.PaymentFailedDialog
import com.albebex.wireless.boostone.ui.dialogs.PaymentProcessingFailedDialog
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.paymentconfirmation.PaymentConfirmationFragment
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.paymentRules

/** The fragment of type [T] shown anywhere in the activity, dialogs included. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = findShown(supportFragmentManager, T::class.java)

/**
 * Searches depth first in the manager's fragment order and returns the first added fragment of the
 * type. A fragment that does not match, or one that matches but is not added, has its child
 * manager searched in its place. Returns null when nothing matches.
 */
fun <T : Fragment> findShown(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
    if (type.isInstance(it) && it.isAdded) type.cast(it) else findShown(it.childFragmentManager, type)
}

@RunWith(RobolectricTestRunner::class)
class PayBillTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (one $80 line, a saved Visa) and opens home from the launcher. */
    fun home(): HomeActivity {
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.remoteConfig["pay_now_enabled"] = "true"
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        app.server.addPaymentMethod("1001", "VISA", "4242")
        // The login deep link carries a code the stub server issued for 1001, so the launch that
        // follows opens HomeActivity as that account.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        // $80.00 is the plan price seeded above, so waiting for it means the bill has loaded
        // before the screen is returned.
        app.waitUntil { "$80.00" in visibleTexts(home.window.decorView) }
        return home
    }

    /** From My Account's "Pay now" through the invoice's "Pay now" to the payment sheet. */
    fun openSheet(home: HomeActivity): PartialPaymentBottomSheet {
        home.view<Button>(R.id.bill_action_button).performClick()
        return sheetFromInvoice(home)
    }

    fun sheetFromInvoice(home: HomeActivity): PartialPaymentBottomSheet {
        // The invoice's button shows up only after the screen loads, so wait for it before
        // clicking.
        app.waitUntil { home.findViewById<Button>(R.id.invoice_pay_now)?.isShown == true }
        home.view<Button>(R.id.invoice_pay_now).performClick()
        // Waiting until the pay button is enabled means the lookup below finds a ready sheet.
        app.waitUntil { home.shown<PartialPaymentBottomSheet>()?.view?.findViewById<Button>(R.id.partial_payment_pay)?.isEnabled == true }
        return home.shown<PartialPaymentBottomSheet>()!!
    }

    /**
     * A null amount leaves the field as it is, holding the prefilled full amount, while an empty
     * string clears it. The error text is read right after the click, and the assertions below
     * show that validation messages are already there.
     */
    fun PartialPaymentBottomSheet.pay(amount: String?): String {
        val view = requireView()
        amount?.let { view.findViewById<EditText>(R.id.partial_payment_amount).setText(it) }
        view.findViewById<Button>(R.id.partial_payment_pay).performClick()
        return view.findViewById<TextView>(R.id.partial_payment_error).text.toString()
    }

    @Test
    fun payingInPartThenInFullShowsTheConfirmationAndTheNewAmountDue() {
        val home = home()
        val sheet = openSheet(home)
        // The sheet opens prefilled with the whole $80 due.
        assertEquals("80.00", sheet.requireView().findViewById<EditText>(R.id.partial_payment_amount).text.toString())
        assertEquals("Enter the amount to pay.", sheet.pay(""))
        // 80.01 is one cent over the $80 due, so it is refused like the empty amount above.
        assertEquals("You can pay up to $80.00.", sheet.pay("80.01"))
        // Both refusals happen in the app, and neither sends a payment to the server.
        assertTrue(app.server.requests.none { it == "POST /payments" })

        // Paying $30 of the $80 should leave $50, which the wait after proceed checks.
        sheet.pay("30")
        app.waitUntil { "Payment successful" in visibleTexts(home.window.decorView) }
        var texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("VISA ending in 4242", "$30.00", "We sent a receipt to alex@example.com.")))
        // leaving the app on the confirmation: Android keeps the screen's arguments in a parcel
        Parcel.obtain().apply { writeBundle(home.shown<PaymentConfirmationFragment>()!!.requireArguments()) }.recycle()

        home.view<Button>(R.id.payment_confirmation_proceed).performClick()
        app.waitUntil { "$50.00" in visibleTexts(home.window.decorView) }
        // With no amount typed, the prefilled remaining $50 is paid, which should bring the
        // balance to $0.00.
        openSheet(home).pay(null)
        app.waitUntil { "Payment successful" in visibleTexts(home.window.decorView) }
        texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("VISA ending in 4242", "$50.00")))

        home.view<Button>(R.id.payment_confirmation_proceed).performClick()
        app.waitUntil { "$0.00" in visibleTexts(home.window.decorView) }
        // The server recorded exactly two payments, in order.
        assertEquals(listOf(30.0, 50.0), app.server.account("1001").payments.toList())
    }

    /** Pays $20 from the invoice; the dialog that the refusal opens, closed again. */
    private fun refusedWith(home: HomeActivity, dialog: Class<out DialogFragment>): List<String> {
        sheetFromInvoice(home).pay("20")
        // Waits for the refusal's own dialog type, whichever screen or child manager hosts it.
        app.waitUntil { findShown(home.supportFragmentManager, dialog)?.dialog?.isShowing == true }
        val shown = findShown(home.supportFragmentManager, dialog)!!
        // The texts are read before dismissing, while the dialog's window still exists.
        val texts = visibleTexts(shown.dialog!!.window!!.decorView)
        shown.dismiss()
        // Waiting until the dialog is gone keeps the next call from finding this stale one.
        app.waitUntil { findShown(home.supportFragmentManager, dialog) == null }
        return texts
    }

    @Test
    fun aDeclinedCardAProcessingErrorAndAnExpiredCardOpenTheirDialogs() {
        val home = home()
        val state = app.server.account("1001")
        // single() holds because home() adds exactly one payment method.
        val card = state.paymentMethods.single()
        // The invoice is opened once, and each refusal leaves it open so the next refusedWith can
        // start again from its Pay now.
        home.view<Button>(R.id.bill_action_button).performClick()

        state.paymentRules.declinedMethodIds += card.id
        assertTrue(refusedWith(home, PaymentFailedDialog::class.java).contains("Your card was declined. Try another payment method."))

        // Each rule is cleared before the next is set, so only one cause of refusal applies at a
        // time.
        state.paymentRules.declinedMethodIds.clear()
        state.paymentRules.processorFails = true
        assertTrue(refusedWith(home, PaymentProcessingFailedDialog::class.java).contains("We couldn't process your payment"))

        state.paymentRules.processorFails = false
        // The card is swapped for a copy whose 01/20 expiry is already past.
        state.paymentMethods[0] = card.copy(expirationDate = "01/20")
        assertTrue(refusedWith(home, CardExpiredDialog::class.java).contains("Your card has expired"))
        // None of the three refused attempts recorded a payment.
        assertTrue(state.payments.isEmpty())
    }
}
