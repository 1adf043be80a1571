package com.albebex.wireless.boostone.ui.screens.paymentmethods

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsFragmentTest {
    private val app = AppHarness()
    /**
     * Set in signIn() before every test.
     */
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.addPaymentMethod("1001", "Visa", "4242", autopay = true)
        app.server.addPaymentMethod("1001", "Mastercard", "5454", autopay = false)
        app.settingsLinks("Payment methods" to "boostone://payment_methods")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Payment methods")
        // The second card's row is showing, so both cards have loaded.
        app.waitUntil { "Mastercard •••• 5454" in screen() }
    }

    @After
    fun close() = app.close()

    private fun screen() = visibleTexts(home.window.decorView)

    /** The list row that shows [name]. */
    private fun row(name: String): View {
        val list = home.findViewById<ViewGroup>(R.id.payment_methods_list)
        // Throws NoSuchElementException when no bound row shows name.
        return (0 until list.childCount).map(list::getChildAt)
            .first { it.findViewById<TextView?>(R.id.payment_method_name)?.text == name }
    }

    /**
     * isShown, so a marker inside a hidden parent counts as not marked.
     */
    private fun defaultMarked(name: String) = row(name).findViewById<View>(R.id.payment_method_default).isShown

    /**
     * Empty when no dialog has been shown yet.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView) }.orEmpty()

    /**
     * Clicks the first TextView, depth-first, in the latest dialog whose text equals text exactly;
     * fails with a NullPointerException when none does.
     */
    private fun clickInDialog(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        fun find(view: View): View? = when {
            view is TextView && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(dialog.window!!.decorView)!!.performClick()
    }

    @Test
    fun savedCardsAreListedWithTheDefaultOneMarked() {
        // The autopay card is the default and carries the "Default · Autopay on" label.
        assertTrue(screen().toString(), screen().containsAll(listOf("Payment methods", "Visa •••• 4242", "Expires 12/30", "Default · Autopay on")))
        assertTrue(defaultMarked("Visa •••• 4242"))
        assertEquals(false, defaultMarked("Mastercard •••• 5454"))
    }

    @Test
    fun anotherCardBecomesTheDefaultAndAutopayTurnsOff() {
        // Choosing Mastercard moves autopay to it and takes it off the Visa.
        row("Mastercard •••• 5454").findViewById<View>(R.id.payment_method_autopay_button).performClick()
        app.waitUntil { defaultMarked("Mastercard •••• 5454") }
        assertEquals(false, defaultMarked("Visa •••• 4242"))
        // The list follows the order the cards were added: Visa, then Mastercard.
        assertEquals(listOf(false, true), app.server.account("1001").paymentMethods.map { it.autoPayEnabled })

        // The same button on the default card turns autopay off, leaving no default at all.
        row("Mastercard •••• 5454").findViewById<View>(R.id.payment_method_autopay_button).performClick()
        app.waitUntil { !defaultMarked("Mastercard •••• 5454") }
        assertTrue(app.server.account("1001").paymentMethods.none { it.autoPayEnabled })
    }

    @Test
    fun cardIsDeletedAfterTheConfirmDialogAndDeletingTheDefaultOneIsReported() {
        row("Mastercard •••• 5454").findViewById<View>(R.id.payment_method_delete_button).performClick()
        // A card that is not the default gets the plain confirmation.
        app.waitUntil { "Delete this card from your payment methods?" in dialogTexts() }
        clickInDialog("Delete")
        app.waitUntil { "Mastercard •••• 5454" !in screen() }
        assertEquals(listOf("4242"), app.server.account("1001").paymentMethods.map { it.lastFourDigits })

        row("Visa •••• 4242").findViewById<View>(R.id.payment_method_delete_button).performClick()
        // The autopay card gets a different warning before it is deleted.
        app.waitUntil { "This card pays your bill with autopay. Delete it anyway?" in dialogTexts() }
        clickInDialog("Delete")
        // After that deletion a second dialog reports that the default card is gone.
        app.waitUntil { "Your default card was deleted" in dialogTexts() }
        assertTrue(app.server.account("1001").paymentMethods.isEmpty())
        assertTrue("Visa •••• 4242" !in screen())
    }
}
