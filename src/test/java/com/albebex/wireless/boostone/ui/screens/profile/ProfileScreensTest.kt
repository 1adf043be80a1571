package com.albebex.wireless.boostone.ui.screens.profile

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.BitmapUtils
import com.canhub.cropper.CropImageView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** The profile and security screens, each opened from its Settings option (an app link that home opens). */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        // Name, email, phone and account id are all asserted on Personal info.
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", lastName = "Rivera", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks(
            "Personal info" to "boostone://personal_info", "Billing address" to "boostone://billing_address", "Change photo" to "boostone://change_photo",
            "Change password" to "boostone://change_password", "Change PIN" to "boostone://change_pin",
            "Device lock" to "boostone://lock_settings",
        )
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
    }

    @After
    fun close() = app.close()

    private fun texts() = visibleTexts(home.window.decorView)

    @Test
    fun personalInfoShowsTheProfileWithTheAddressChangedOnBillingAddress() {
        // apartment is null, so the address line leaves it out: "1 Main St, Springfield, IL
        // 62701".
        app.server.account("1001").billingAddress =
            mapOf("street" to "1 Main St", "apartment" to null, "city" to "Springfield", "state" to "IL", "zipcode" to "62701")
        app.openSettingsOption(home, "Personal info")
        app.waitUntil { "Alex Rivera" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Personal info", "alex@example.com", "2125550101", "1001", "1 Main St, Springfield, IL 62701")))
        home.onBackPressedDispatcher.onBackPressed()

        // the address is the part of the profile that the app edits, on Billing address (street, city, state, zip required)
        app.openSettingsOption(home, "Billing address")
        // Waits until the form is filled from the server, not just inflated.
        app.waitUntil { home.findViewById<EditText?>(R.id.billing_address_street)?.text?.toString() == "1 Main St" }
        val street = home.view<EditText>(R.id.billing_address_street)
        val save = home.view<Button>(R.id.billing_address_save)
        street.setText("")
        // Clearing a required field disables save at once, with no wait.
        assertFalse(save.isEnabled)
        street.setText("9 Elm St")
        // Enabling it again is awaited instead.
        app.waitUntil { save.isEnabled }
        save.performClick()
        app.waitUntil { "Your billing address was saved" in texts() }
        // Personal info is opened afresh so it loads the saved address.
        home.onBackPressedDispatcher.onBackPressed()

        app.openSettingsOption(home, "Personal info")
        app.waitUntil { "9 Elm St, Springfield, IL 62701" in texts() }
    }

    @Test
    fun personalInfoTellsWhyTheServerRefused() {
        // the account goes away once Settings shows its options
        home.view<View>(R.id.settingsFragment).performClick()
        app.waitUntil { "Personal info" in texts() }
        // The server then rejects the signed-in token, and the screen shows the server's own
        // message.
        app.server.removeAccount("1001")
        app.openSettingsOption(home, "Personal info")
        app.waitUntil { "A valid bearer token is required" in texts() }
    }

    @Test
    fun aNewPasswordIsToldWhatItLacks() {
        app.openSettingsOption(home, "Change password")
        // The form is inflated asynchronously.
        app.waitUntil { home.findViewById<View>(R.id.change_password_submit) != null }
        val field = home.view<EditText>(R.id.new_password_field)
        val error = home.view<TextView>(R.id.new_password_error_text)
        // The first message appears once focus has left the new-password field; later edits update
        // it with no change of focus.
        field.requestFocus()
        field.setText("abc")
        home.view<EditText>(R.id.confirm_password_field).requestFocus()
        // Rules are reported one at a time: length, then special character and number, then
        // uppercase.
        assertEquals(listOf(View.VISIBLE, "Use at least 8 characters"), listOf(error.visibility, error.text))
        field.setText("abcdefgh")
        assertEquals("Use at least 1 special character and 1 number", error.text.toString())
        field.setText("abcdefg1#")
        assertEquals("Use at least 1 uppercase letter", error.text.toString())
        field.setText("Abcdefg1#")
        // A password that meets every rule hides the error.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun changePasswordAndPinRefuseAWrongCurrentOneThenChange() {
        // The current password and PIN are set on the server, which checks them.
        app.server.profile.of("1001").password = "Old#Pass1"
        app.server.profile.of("1001").pin = "1234"
        app.openSettingsOption(home, "Change password")
        app.waitUntil { home.findViewById<View>(R.id.change_password_submit) != null }
        val submit = home.view<Button>(R.id.change_password_submit)
        home.view<EditText>(R.id.current_password_field).setText("Wrong#Pass1")
        home.view<EditText>(R.id.new_password_field).setText("New#Pass12")
        home.view<EditText>(R.id.confirm_password_field).setText("New#Pass13")
        // A confirmation that differs keeps submit disabled and shows its own error, before any
        // request.
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, home.view<View>(R.id.confirm_password_error_text).visibility)

        home.view<EditText>(R.id.confirm_password_field).setText("New#Pass12")
        submit.performClick()
        // A wrong current password is caught only by the server, after submitting.
        app.waitUntil { "The current password is incorrect" in texts() }
        home.view<EditText>(R.id.current_password_field).setText("Old#Pass1")
        submit.performClick()
        // Success returns to Settings, and the server then holds the new password.
        app.waitUntil { home.navController.currentDestination?.id == R.id.settingsFragment }
        assertEquals("New#Pass12", app.server.profile.of("1001").password)

        app.openSettingsOption(home, "Change PIN")
        app.waitUntil { home.findViewById<View>(R.id.change_pin_submit) != null }
        // The PIN follows the same flow: a wrong current PIN is refused first.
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
        app.openSettingsOption(home, "Device lock")
        // With the lock on, the button offers to turn it off and the status reads "On".
        app.waitUntil { "Turn off device lock" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Device lock", "On")))

        home.view<Button>(R.id.lock_settings_button).performClick()
        app.waitUntil { "Turn on device lock" in texts() }
        assertTrue(texts().toString(), "Off" in texts())
        // The button flips the server's flag, not only what the screen shows.
        assertFalse(app.server.profile.of("1001").deviceLock)
    }

    @Test
    fun changeThePhotoFromAnImageOrChooseAnAvatar() {
        app.openSettingsOption(home, "Change photo")
        app.waitUntil { home.findViewById<View>(R.id.change_photo_upload) != null }
        // The upload button starts an intent for an image, taken below as the picker.
        home.view<Button>(R.id.change_photo_upload).performClick()

        // the system's photo picker answers with an image file; the cropper asks the GPU (not here) for its largest texture
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val picker = app.nextIntent(home)
        val image = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        // A 40×30 PNG is enough for the cropper to load; the quality argument 100 has no effect
        // for PNG.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        app.waitUntil { home.navController.currentDestination?.id == R.id.cropPhotoFragment }
        // Save is clicked only once the cropper has the image laid out.
        app.waitUntil { home.findViewById<CropImageView>(R.id.crop_image_view)?.wholeImageRect != null }
        home.view<Button>(R.id.crop_save).performClick()
        // back where the change started; personal info shows the new picture
        app.waitUntil { home.navController.currentDestination?.id == R.id.settingsFragment }
        val photo = app.server.profile.of("1001").photo!!
        // The stored photo reference ends with the key the upload was kept under.
        assertTrue(photo, app.server.profile.photos.keys.any { photo.endsWith(it) })
        app.openSettingsOption(home, "Personal info")
        // Personal info loads the new picture.
        app.waitUntil { home.findViewById<ImageView>(R.id.personal_info_photo)?.drawable != null }
        home.onBackPressedDispatcher.onBackPressed()

        app.openSettingsOption(home, "Change photo")
        app.waitUntil { home.findViewById<View>(R.id.change_photo_avatar) != null }
        home.view<Button>(R.id.change_photo_avatar).performClick()
        // Six avatars are offered; index 2 is the third.
        app.waitUntil { home.findViewById<RecyclerView>(R.id.avatar_list)?.childCount == 6 }
        home.view<RecyclerView>(R.id.avatar_list).getChildAt(2).performClick()
        home.view<Button>(R.id.choose_avatar_button).performClick()
        // Avatars are stored by 1-based position, so the third is "avatar:3".
        app.waitUntil { app.server.profile.of("1001").photo == "avatar:3" }
    }
}
