/*
 * Lets the user crop and rotate a picture received as a camera or gallery Uri extra, then
 * compresses the crop to JPEG and hands the bytes to a view model upload for the current account.
 * onCreate chooses the source Uri, loads it into the crop view and wires four buttons. Save and
 * close both leave the screen through onBackPressed, but save first uploads when a crop is
 * available. onResume and onPause report lifecycle start and pause to MobileCore.
 */
package com.albebex.wireless.activities

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.adobe.marketing.mobile.MobileCore
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.ui.activities.BoostOneBaseActivity
import preferences.AppPreferences
import databinding.ActivityEditPhotoBinding
import y4.LogoutViewModel
import java.io.ByteArrayOutputStream
import java.io.File

class EditPhotoActivity : BoostOneBaseActivity() {
    lateinit var binding : ActivityEditPhotoBinding
    lateinit var imageUri : Uri
    private val cropEnabled = true

    override fun onCreate(mBundle: Bundle?) {
        super.onCreate(mBundle)

        binding = ActivityEditPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.extras?.get("pickImageCamera") != null){
            // The camera extra is checked first, so it wins when both extras are present.
            imageUri = intent.extras?.get("pickImageCamera") as Uri
            // Rewraps the camera value as a file Uri built from its string form.
            imageUri = Uri.fromFile(File(imageUri.toString(), ""))
        } else if (intent.extras?.get("pickImageGallery") != null){
            imageUri = intent.extras?.get("pickImageGallery") as Uri
        }

        binding.cropImageView.setImageUriAsync(imageUri)

        binding.saveButton.setOnClickListener(this::onSaveClick)
        binding.rotateRightButton.setOnClickListener(this::onRotateRightClick)
        binding.rotateLeftButton.setOnClickListener(this::onRotateLeftClick)
        binding.closeButton.setOnClickListener(this::onCloseClick)
        AnalyticsHelper.logScreenView("EditPhoto", this)
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.lifecycleStart(null)
    }

    private fun onSaveClick(v: View?) {
        val bitmap = binding.cropImageView.croppedImage
        // The upload runs only when the view yields a non-null crop, but the screen closes either
        // way.
        bitmap?.let(::uploadCroppedImage)
        onBackPressed()
    }

    fun uploadCroppedImage(bitmap: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream() //Initialize the Byte array and pass the bitmap through the Bytearray outputstream to compress it to 50 quality using the .jpeg format
        // The quality value 50 sits on the 0–100 JPEG scale, so a smaller payload is traded for
        // some detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)

        // ViewModelProvider(this) is scoped to this activity, so repeated saves reuse the same
        // view model instance.
        val viewModel : LogoutViewModel = ViewModelProvider(this)[LogoutViewModel::class.java]
        val appPrefs = AppPreferences(this)
        viewModel.uploadImage(this@EditPhotoActivity, appPrefs.getCurrentUserAccountID(), byteArrayOutputStream.toByteArray())
    }

    private fun onRotateRightClick(v: View?) {
        // Each tap adds a quarter turn, so 0 becomes 90 and then 180; the left button subtracts
        // the same amount.
        binding.cropImageView.rotatedDegrees = binding.cropImageView.rotatedDegrees + 90
    }

    private fun onRotateLeftClick(v: View?) {
        binding.cropImageView.rotatedDegrees = binding.cropImageView.rotatedDegrees - 90
    }

    private fun onCloseClick(v: View?) {
        onBackPressed()
    }

}
