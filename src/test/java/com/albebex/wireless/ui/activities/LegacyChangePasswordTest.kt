package com.albebex.wireless.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.albebex.wireless.activities.BoostChangePasswordActivity
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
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
class LegacyChangePasswordTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun wrongCurrentPasswordIsRefusedThenTheRightOneChangesIt() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), BoostChangePasswordActivity::class.java))
        val error = screen.findViewById<View>(R.id.password_error_text)

        // A wrong current password must leave the screen open and the account's starting password
        // unchanged.
        submit(screen, current = "Wrong#2024")
        app.waitUntil { error.visibility == View.VISIBLE }
        assertFalse(screen.isFinishing)
        assertEquals("Secret#2024", app.server.profile.of("1001").password)

        submit(screen, current = "Secret#2024")
        app.waitUntil { screen.isFinishing }
        // Success is reported both by RESULT_OK and by a true "success" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("success", false))
        assertEquals("Spring#2025", app.server.profile.of("1001").password)
    }

    /**
     * New and confirm are always the same value, so only the current password decides the outcome.
     */
    private fun submit(screen: Activity, current: String) {
        screen.findViewById<EditText>(R.id.current_password_edt_text).setText(current)
        screen.findViewById<EditText>(R.id.new_password_edt_text).setText("Spring#2025")
        screen.findViewById<EditText>(R.id.confirm_password_edt_text).setText("Spring#2025")
        screen.findViewById<View>(R.id.update_password_btn).performClick()
    }
}
