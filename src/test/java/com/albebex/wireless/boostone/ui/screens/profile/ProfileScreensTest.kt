package com.albebex.wireless.boostone.ui.screens.profile

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile and security screens of Settings' options, opened on home's navigation host as those options do. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", lastName = "Rivera", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
    }

    @After
    fun close() = app.close()

    private fun texts() = visibleTexts(home.window.decorView)

    @Test
    fun personalInfoShowsTheProfile() {
        app.server.profile.of("1001").billingAddress = "1 Main St, Springfield"
        home.navController.navigate(R.id.personalInfoFragment)
        app.waitUntil { "Alex Rivera" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Personal info", "alex@example.com", "2125550101", "1001", "1 Main St, Springfield")))
    }

    @Test
    fun changePasswordAndPinRefuseAWrongCurrentOneThenChange() {
        app.server.profile.of("1001").password = "Old#Pass1"
        app.server.profile.of("1001").pin = "1234"
        home.navController.navigate(R.id.changePasswordFragment)
        app.waitUntil { home.findViewById<View>(R.id.change_password_submit) != null }
        val submit = home.view<Button>(R.id.change_password_submit)
        home.view<EditText>(R.id.current_password_field).setText("Wrong#Pass1")
        home.view<EditText>(R.id.new_password_field).setText("New#Pass12")
        home.view<EditText>(R.id.confirm_password_field).setText("New#Pass13")
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, home.view<View>(R.id.confirm_password_error_text).visibility)

        home.view<EditText>(R.id.confirm_password_field).setText("New#Pass12")
        submit.performClick()
        app.waitUntil { "The current password is incorrect" in texts() }
        home.view<EditText>(R.id.current_password_field).setText("Old#Pass1")
        submit.performClick()
        app.waitUntil { home.navController.currentDestination?.id == R.id.myAccountFragment }
        assertEquals("New#Pass12", app.server.profile.of("1001").password)

        home.navController.navigate(R.id.changePinFragment)
        app.waitUntil { home.findViewById<View>(R.id.change_pin_submit) != null }
        home.view<EditText>(R.id.current_pin_field).setText("0000")
        home.view<EditText>(R.id.new_pin_field).setText("4321")
        home.view<EditText>(R.id.confirm_pin_field).setText("4321")
        home.view<Button>(R.id.change_pin_submit).performClick()
        app.waitUntil { "The current PIN is incorrect" in texts() }
        home.view<EditText>(R.id.current_pin_field).setText("1234")
        home.view<Button>(R.id.change_pin_submit).performClick()
        app.waitUntil { app.server.profile.of("1001").pin == "4321" }
    }

    @Test
    fun lockSettingsShowAndTurnTheDeviceLock() {
        app.server.profile.of("1001").deviceLock = true
        home.navController.navigate(R.id.lockSettingsFragment)
        app.waitUntil { "Turn off device lock" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Device lock", "On")))

        home.view<Button>(R.id.lock_settings_button).performClick()
        app.waitUntil { "Turn on device lock" in texts() }
        assertTrue(texts().toString(), "Off" in texts())
        assertFalse(app.server.profile.of("1001").deviceLock)
    }
}
