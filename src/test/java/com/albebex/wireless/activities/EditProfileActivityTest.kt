package com.albebex.wireless.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.visibleTexts
import com.canhub.cropper.BitmapUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val app = AppHarness()
    /**
     * A getter, so every use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = app.close()

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", lastName = "Rivera", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    /** The profile form once it shows the server's profile, with [firstName] and [city] entered and saved. */
    private fun save(firstName: String, city: String): EditProfileActivity {
        val profile = app.start(Intent(context, EditProfileActivity::class.java)) as EditProfileActivity
        // Waits until the server's profile fills the form, so the load cannot overwrite what is
        // typed next.
        app.waitUntil { profile.binding.edtFirstName.text.toString() == "Alex" }
        assertEquals("alex@example.com", profile.binding.edtEmail.text.toString())
        profile.binding.edtFirstName.setText(firstName)
        profile.binding.edtCity.setText(city)
        profile.binding.tvSave.performClick()
        // Returns once the PATCH reaches the server, before its answer is shown; callers wait for
        // the outcome themselves.
        app.waitUntil { app.server.requests.contains("PATCH /legacy/profile") }
        return profile
    }

    @Test
    fun aChangedNameAndCityAreSavedOnTheServer() {
        val profile = save("Sam", "Austin")
        app.waitUntil { "Your profile has been saved!" in visibleTexts(profile.window.decorView) }
        val saved = app.server.profile.of("1001")
        assertEquals(listOf("Sam", "Rivera", "Austin"), listOf(saved.firstName, saved.lastName, saved.city))
    }

    @Test
    fun anEmptyFirstNameIsRefused() {
        val profile = save("", "Austin")
        // The label returns to "SAVE" when the attempt ends; only then does a missing success
        // message mean a refusal.
        app.waitUntil { profile.binding.tvSave.text == "SAVE" }
        assertFalse("Your profile has been saved!" in visibleTexts(profile.window.decorView))
        // Neither field changed on the server: the whole save is refused, not just the first name.
        assertEquals("Alex", app.server.profile.of("1001").firstName)
        assertEquals("", app.server.profile.of("1001").city)
    }

    @Test
    fun aPhotoPickedFromTheAlbumsIsCroppedAndSavedAsTheProfilesPicture() {
        val profile = app.start(Intent(context, EditProfileActivity::class.java)) as EditProfileActivity
        app.waitUntil { profile.binding.edtFirstName.text.toString() == "Alex" }
        profile.binding.userProfileButton.performClick()
        // In the picture-source dialog the negative button leads to the album picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // the system's photo picker answers with an image file; the cropper asks the GPU (not here) for its largest texture
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val picker = app.nextIntent(profile)
        assertEquals(Intent.ACTION_PICK, picker.action)
        val picture = File(context.cacheDir, "picked.png")
        // A real 40×40 PNG the cropper can decode, well within the 2048 texture size set above.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val photo = app.next(profile) as EditPhotoActivity
        // wholeImageRect stays null until the cropper has loaded the image; saving earlier would
        // have nothing to crop.
        app.waitUntil { photo.binding.cropImageView.wholeImageRect != null }

        photo.binding.saveButton.performClick()
        app.waitUntil { app.server.profile.photos.isNotEmpty() }
        // The profile's photo must end with the uploaded photo's key, minus the key's first
        // character.
        assertTrue(app.server.profile.of("1001").photo!!.endsWith(app.server.profile.photos.keys.single().substring(1)))
        assertTrue(photo.isFinishing)
    }
}
