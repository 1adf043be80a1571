package com.albebex.wireless.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyPaymentMethodsTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun listAddsACardRefusingAnExpiredOneMakesItTheDefaultAndDeletes() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        app.server.addPaymentMethod("1001", "VISA", "4242")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val methods = app.start(Intent(RuntimeEnvironment.getApplication(), BoostPaymentMethodsActivity::class.java).putExtra("tenant", "BOOST"))
        val list = methods.findViewById<ViewGroup>(R.id.saved_payment_methods_list)
        app.waitUntil { list.childCount == 1 }
        // A row shows the name, the "Default" badge and "Delete".
        assertEquals(listOf("VISA ending in 4242", "Default", "Delete"), visibleTexts(list.getChildAt(0)))

        // The first entry in the add container opens the add-card screen.
        methods.findViewById<ViewGroup>(R.id.add_payment_items_container).getChildAt(0).performClick()
        val addIntent = app.nextIntent(methods)
        val add = app.start(addIntent)
        assertEquals(BoostAddPaymentMethodActivity::class.java, add.javaClass)
        type(add, R.id.card_number, "4111111111111111")
        type(add, R.id.name_on_card, "Alex Doe")
        type(add, R.id.security_code, "123")
        // "01/20" is a past expiry: save stays disabled, the date turns the error color, and a
        // click does not finish.
        type(add, R.id.expiry_date, "01/20")
        val save = add.findViewById<View>(R.id.save_btn_lnr)
        assertFalse(save.isEnabled)
        assertEquals(add.getColor(R.color.error), add.findViewById<TextView>(R.id.expiry_date).currentTextColor)
        save.performClick()
        assertFalse(add.isFinishing)

        // A future expiry is the only change needed to enable save.
        type(add, R.id.expiry_date, "12/30")
        assertTrue(save.isEnabled)
        save.performClick()
        app.waitUntil { add.isFinishing }
        val result = shadowOf(add).resultIntent
        // The brand comes back as "Visa", although the seeded card reads "VISA".
        assertEquals("Visa", result.getStringExtra("paymentMethodBrand"))
        // The new card is added after the existing one, with the last four digits of the number
        // typed.
        assertEquals(listOf("4242", "1111"), app.server.account("1001").paymentMethods.map { it.lastFourDigits })

        // The result is forwarded by hand with RESULT_CANCELED; the list still reloads to two
        // rows.
        shadowOf(methods).receiveResult(addIntent, Activity.RESULT_CANCELED, result)
        app.waitUntil { list.childCount == 2 }
        assertEquals("Payment method added", methods.findViewById<TextView>(R.id.result_message_text).text.toString())

        // Tapping a row makes that card the default: the server turns autopay on for it and the
        // badge moves to its row.
        list.getChildAt(1).performClick()
        app.waitUntil { app.server.account("1001").paymentMethods.last().autoPayEnabled }
        app.waitUntil { list.getChildAt(1)?.findViewById<View>(R.id.payment_method_default)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.payment_method_default).visibility)

        // Deleting the first card leaves only "1111", shown under the brand the server stored,
        // "Visa".
        list.getChildAt(0).findViewById<View>(R.id.payment_method_delete).performClick()
        app.waitUntil { list.childCount == 1 }
        assertEquals(listOf("1111"), app.server.account("1001").paymentMethods.map { it.lastFourDigits })
        assertEquals("Visa ending in 1111", list.getChildAt(0).findViewById<TextView>(R.id.payment_method_name).text.toString())
        assertEquals("Payment method deleted", methods.findViewById<TextView>(R.id.result_message_text).text.toString())
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)
}
