/*
 * Crops an image whose Uri is passed in the arguments and uploads the crop through
 * CropPhotoViewModel. onViewCreated stores the Uri in sourceUri and loads it into the crop view.
 * It also makes the save button show a loading state and request an asynchronous crop. The
 * crop-complete listener uploads the resulting content Uri, or calls showCropError, which clears
 * the button's progress state and shows an error toast so the user can try again.
 */
package com.albebex.wireless.app_infinite.ui.screens.profile

import Rc.Y_2
import analytics.ScreenTracker
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.hideProgress
import com.albebex.wireless.app_infinite.ui.setupHeader
import com.google.android.material.button.MaterialButton
import databinding.ProfileImageBinding
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.CropPhotoViewModel
import screens.ScreenName
import util.ToastType
import util.showToast

class CropPhotoFragment: Fragment(R.layout.fragment_crop_photo) {


    val screenTracker: ScreenTracker by inject()
    var sourceUri: Uri? = null
    var sourceId: Long = 0

    override fun onResume() {
        super.onResume()
        screenTracker.trackScreen(ScreenName.CropPhoto, null)
    }

    val cropPhotoViewModel: CropPhotoViewModel by viewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is read as a generic Parcelable and then cast with as?, so both a missing
        // key and a non-Uri value give null.
        val uri = arguments?.getParcelable<Parcelable>("image_uri_key") as? Uri
        sourceUri = uri
        // Nothing to crop without an image
        if (uri == null) {
            // Returning straight after navigateBack(true) means no binding, listeners or image
            // loading are set up for an empty argument.
            navigateBack(true)
            return
        }
        val binding = ProfileImageBinding.bind(view)
        setupHeader(binding.header, menuItems = Y_2.d())
        binding.cancelBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.saveButton.setOnClickListener {
            if (sourceUri == null) {
                binding.cropImageView.rotateImage(90)
            } else {
                binding.saveButton.startLoading()
                // The crop runs asynchronously, and its result arrives only through the listener
                // registered below, not as a return value.
                binding.cropImageView.croppedImageAsync()
            }
        }
        binding.cropImageView.setImageUriAsync(sourceUri)
        // The lis label lets the error branch leave just this lambda, so the upload step is
        // skipped after a failed crop.
        binding.cropImageView.setOnCropImageCompleteListener lis@{_, res ->
            if (res.error != null) {
                showCropError(binding)
                return@lis
            }

            // A result with no error but also no content Uri is treated the same way as an error.
            val croppedUri = res.uriContent
            if (croppedUri != null) {
                // The activity is passed as the context, and the cropped Uri is handed over as its
                // string form.
                cropPhotoViewModel.uploadImage(requireActivity(), croppedUri.toString())
            }else {
                showCropError(binding)
            }
        }
    }

    fun showCropError(binding: ProfileImageBinding) {
        // The cast is needed so that the hideProgress extension for MaterialButton applies. It
        // would throw if saveButton were not a MaterialButton.
        val saveBinding = (binding.saveButton as MaterialButton)
        saveBinding.hideProgress(R.string.dish_gray_18, false, R.color.transparent)
        showToast(R.string.something_went_wrong, popType = ToastType.ERROR)
    }
}
