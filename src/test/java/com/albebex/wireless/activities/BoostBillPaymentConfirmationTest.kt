package com.albebex.wireless.activities

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.albebex.wireless.app_infinite.ui.screens.qualtricsfeedback.QualtricsFeedbackActivity
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.Amount
import com.albebex.wireless.myaccountfoundation.model.PaymentDetails
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.myaccountfoundation.model.ValidFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BoostBillPaymentConfirmationTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun receiptAsksForARatingThenOpensTheFeedbackForm() {
        // With both settings at zero, the rating prompt is due on this first receipt, as the
        // assertion below expects.
        app.server.remoteConfig["show_first_rating"] = "0"
        app.server.remoteConfig["show_rating_interval"] = "0"
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        // Signs in account 1001 with a one-time code before the receipt starts.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        // As the manifest starts it, with the extras the legacy bill summary puts
        val card = SavedPaymentMethod("VISA", "12/2030", "4242", "tok", "PAY", true, "pm-1", ValidFor(null, "2026-01-01"), false, "")
        val receipt = app.start(
            Intent(RuntimeEnvironment.getApplication(), BoostBillPaymentConfirmation::class.java)
                .putExtra("tenant", "BOOST").putExtra("paymentresponse", PaymentResponseDO(true, PaymentDetails(card, Amount("USD", 80.0), "12/11/2026"), null))
                .putExtra("bill_period", "Dec 1 - Dec 31").putExtra("email", "alex@example.com").putExtra("card_brand", "VISA")
        )
        // Runs posted work two seconds ahead, so the delayed rating prompt is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val rating: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(rating.isShowing)

        // "Remind me later" closes the rating prompt and opens the feedback prompt in its place.
        rating.findViewById<View>(R.id.remind_me_later_tv).performClick()
        val feedback: Dialog = ShadowDialog.getLatestDialog()
        assertFalse(rating.isShowing)
        assertTrue(feedback.isShowing)

        feedback.findViewById<View>(R.id.give_feedback_btn).performClick()
        assertFalse(feedback.isShowing)
        // The feedback button starts the feedback form from the receipt.
        assertEquals(QualtricsFeedbackActivity::class.java.name, app.nextIntent(receipt).component!!.className)
    }
}
