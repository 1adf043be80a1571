package com.albebex.wireless.boostone.ui.screens.addpaymentmethod

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.widget.CardButton
import com.albebex.wireless.boostone.visibleTexts
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodFragmentTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @After
    fun close() = app.close()

    private fun screen() = visibleTexts(home.window.decorView)

    private fun openForm() {
        val list = home.findViewById<RecyclerView>(R.id.payment_methods_list)
        // RecyclerView makes children only for rows in view, so the list is scrolled to its end
        // before its children are searched for the add-card button.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.waitUntil { (0 until list.childCount).any { list.getChildAt(it) is CardButton } }
        (0 until list.childCount).map(list::getChildAt).first { it is CardButton }.performClick()
        app.waitUntil { home.findViewById<Button?>(R.id.add_card_continue)?.isShown == true }
    }

    /** Types the card into the form; [month] and [year] as the spinners show them, null leaves the hint. */
    private fun typeCard(number: String, month: String?, year: String?) {
        home.findViewById<EditText>(R.id.add_card_first_name).setText("Alex")
        home.findViewById<EditText>(R.id.add_card_last_name).setText("Rivera")
        home.findViewById<EditText>(R.id.add_card_number).setText(number)
        val monthSpinner = home.findViewById<Spinner>(R.id.add_card_exp_month)
        val yearSpinner = home.findViewById<Spinner>(R.id.add_card_exp_year)
        // Position 0 is the hint and "01".."12" sit at positions 1..12, so "12" selects position
        // 12.
        monthSpinner.setSelection(month?.let { (1..12).first { m -> "%02d".format(m) == it } } ?: 0)
        // Position 0 is the hint and the current year sits at position 1, so next year is position
        // 2.
        yearSpinner.setSelection(year?.let { it.toInt() - Calendar.getInstance().get(Calendar.YEAR) + 1 } ?: 0)
        home.findViewById<EditText>(R.id.add_card_cvv).setText("123")
        // Lets pending work run before the caller reads the continue button's state.
        app.waitUntil(2_000) { true }
    }

    @Test
    fun cardAddedThroughTheFormIsListedInvalidOnesAreRefusedAndASavedOneIsADuplicate() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // This saved card ending 4242 is what makes the 4242 card typed later a duplicate.
        app.server.addPaymentMethod("1001", "Visa", "4242", autopay = true)
        // The form shows this address, and the test waits for it before typing.
        app.server.account("1001").billingAddress =
            mapOf("street" to "1 Main St", "apartment" to "", "city" to "New York", "state" to "NY", "zipcode" to "10001")
        app.settingsLinks("Payment methods" to "boostone://payment_methods")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Payment methods")
        app.waitUntil { "Visa •••• 4242" in screen() }
        openForm()
        app.waitUntil { "1 Main St, New York, NY 10001" in screen() }
        // Next year keeps the December expiry in the future whenever the test runs.
        val next = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()
        val send = home.findViewById<Button>(R.id.add_card_continue)

        typeCard("", "12", next)
        assertFalse("empty number", send.isEnabled)
        // One digit off the valid 4111 number, so only the check digit can refuse it.
        typeCard("4111 1111 1111 1112", "12", next)
        assertFalse("number failing its check digit", send.isEnabled)
        typeCard("4111 1111 1111 1111", null, next)
        assertFalse("no expiry month", send.isEnabled)
        typeCard("4111 1111 1111 1111", "12", next)
        app.waitUntil { send.isEnabled }
        send.performClick()

        app.waitUntil { "Visa •••• 1111" in screen() }
        // The new card is listed after the card saved at setup.
        assertEquals(listOf("4242", "1111"), app.server.account("1001").paymentMethods.map { it.lastFourDigits })

        openForm()
        // The number of the card saved at setup, with another expiry; the server refuses it and
        // the count stays 2.
        typeCard("4242 4242 4242 4242", "12", "2030")
        app.waitUntil { home.findViewById<Button>(R.id.add_card_continue).isEnabled }
        home.findViewById<Button>(R.id.add_card_continue).performClick()
        // The refusal comes in a dialog, so its window is read rather than the screen.
        app.waitUntil { "This card is already saved" in ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView) }.orEmpty() }
        assertEquals(2, app.server.account("1001").paymentMethods.size)
    }
}
