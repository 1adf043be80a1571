package com.albebex.wireless.boostone.ui.screens.partialpayment

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fragment of type [T] shown anywhere in the activity, dialogs included. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = findShown(supportFragmentManager, T::class.java)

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
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.waitUntil { "$80.00" in visibleTexts(home.window.decorView) }
        return home
    }

    /** From My Account's "Pay now" through the invoice's "Pay now" to the payment sheet. */
    fun openSheet(home: HomeActivity): PartialPaymentBottomSheet {
        home.view<Button>(R.id.bill_action_button).performClick()
        app.waitUntil { home.findViewById<Button>(R.id.invoice_pay_now)?.isShown == true }
        home.view<Button>(R.id.invoice_pay_now).performClick()
        app.waitUntil { home.shown<PartialPaymentBottomSheet>()?.view?.findViewById<Button>(R.id.partial_payment_pay)?.isEnabled == true }
        return home.shown<PartialPaymentBottomSheet>()!!
    }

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
        assertEquals("80.00", sheet.requireView().findViewById<EditText>(R.id.partial_payment_amount).text.toString())
        assertEquals("Enter the amount to pay.", sheet.pay(""))
        assertEquals("You can pay up to $80.00.", sheet.pay("80.01"))
        assertTrue(app.server.requests.none { it == "POST /payments" })

        sheet.pay("30")
        app.waitUntil { "Payment successful" in visibleTexts(home.window.decorView) }
        var texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("VISA ending in 4242", "$30.00", "We sent a receipt to alex@example.com.")))

        home.view<Button>(R.id.payment_confirmation_proceed).performClick()
        app.waitUntil { "$50.00" in visibleTexts(home.window.decorView) }
        openSheet(home).pay(null)
        app.waitUntil { "Payment successful" in visibleTexts(home.window.decorView) }
        texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("VISA ending in 4242", "$50.00")))

        home.view<Button>(R.id.payment_confirmation_proceed).performClick()
        app.waitUntil { "$0.00" in visibleTexts(home.window.decorView) }
        assertEquals(listOf(30.0, 50.0), app.server.account("1001").payments.toList())
    }
}
