package com.albebex.wireless.app_infinite.ui.screens.profile

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.ImageCapture
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.canhub.cropper.BitmapUtils
import com.canhub.cropper.CropImageView
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TakePhotoFragmentTest {
    private val app = AppHarness()

    @After
    fun close() {
        // imageInView is process-wide, so it is emptied before the next test runs.
        ImageCapture.imageInView = ByteArray(0)
        app.close()
    }

    @Test
    fun aPhotoTakenWithTheCameraOpensInTheProfilePhotoCrop() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Take a photo" to "boostone://take_photo")
        // The camera permission is granted before the screen opens, so the camera starts without a
        // permission request coming first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // what the camera sees; the cropper asks the GPU (not here) for its largest texture
        ImageCapture.imageInView = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The limit is set well above 40 × 30, so the cropper has no reason to scale the image
        // down, and the rect can be compared with the captured size exactly.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity

        app.openSettingsOption(home, "Take a photo")
        app.waitUntil { home.findViewById<View>(R.id.camera_capture_button)?.isEnabled == true }
        home.findViewById<View>(R.id.camera_capture_button).performClick()
        // The capture first moves navigation to the crop screen. The image then loads into the
        // cropper later, and wholeImageRect stays null until it has.
        app.waitUntil { home.navController.currentDestination?.id == R.id.cropPhotoFragment }
        app.waitUntil { home.findViewById<CropImageView>(R.id.crop_image_view)?.wholeImageRect != null }

        val cropped = home.findViewById<CropImageView>(R.id.crop_image_view)
        // 40 × 30 is the size of the bitmap compressed into imageInView above.
        assertTrue(cropped.wholeImageRect.toString(), cropped.wholeImageRect!!.width() == 40 && cropped.wholeImageRect!!.height() == 30)
    }
}
