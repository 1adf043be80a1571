/*
 * Runs the photo-cropping step. It reads the image Uri passed under "image_uri_key" and navigates
 * back at once when there is none. Otherwise it binds the required views, failing with a
 * NullPointerException that names the first missing one. The resulting CropPhotoBinding is shared
 * with the save button's SharedClickListener and with the CropCompleteListener registered on the
 * CropImageView, which is given the Uri to load asynchronously. showCropError updates the save
 * button through SpannableUtils.setButtonState and shows an ERROR-type snackbar, and each onResume
 * reports the CropPhoto screen to analytics.
 */
package com.albebex.wireless.boostone.ui.screens.cropphoto

import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import databinding.CropPhotoBinding
import clicks.ActionClickListener
import com.dradalin.chatsdk.chatmessages.viewholder.SharedClickListener
import com.canhub.cropper.CropImageView
import com.albebex.wireless.boostone.ui.SpannableUtils
import com.google.android.material.button.MaterialButton
import cropping.CropCompleteListener
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ActivationScreen
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import utils.DateParser
import views.ViewFinder
import databinding.ToolbarBinding

class CropPhotoFragment : Fragment(2131558599) {
    /**
     * Set from the arguments in onViewCreated; it is also the value handed to setImageUriAsync.
     */
    var imageUri: Uri? = null
    var sourceSize: Long = 0
    val analyticsTrackerLazy = inject<AnalyticsTracker>()
    val helperLazy = viewModel<CropPhotoHelper>()

    /**
     * The fragment keeps no binding field, so callers pass in the one built in onViewCreated.
     */
    fun showCropError(binding: CropPhotoBinding) {
        SpannableUtils.setButtonState(binding.saveButton as MaterialButton, 2132018256, false, 2131100559)
        SnackbarHelper.show(this, 2132017593, SnackbarType.ERROR)
    }

    override fun onResume() {
        super.onResume()
        analyticsTrackerLazy.value.trackScreen(ActivationScreen.CropPhoto, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        val uri: Uri? = if (arguments != null) {
            // A missing key and a Parcelable of some other type both end up as null through the
            // safe cast.
            val parcelable = arguments.getParcelable<Parcelable>("image_uri_key")
            parcelable as? Uri
        } else {
            null
        }
        imageUri = uri
        // With no image there is nothing to crop, so the screen leaves before any view lookup or
        // listener setup and imageUri stays null.
        if (uri == null) {
            FragmentNavigator.navigateBack(this, true)
            return
        }

        // Views are bound by hand; the first missing one is reported by its resource name.
        var missingId = 2131362127
        val cancel = ViewFinder.findView(2131362127, view) as MaterialButton?
        if (cancel != null) {
            missingId = 2131362238
            val cropImageView = ViewFinder.findView(2131362238, view) as CropImageView?
            if (cropImageView != null) {
                missingId = 2131363135
                val save = ViewFinder.findView(2131363135, view) as MaterialButton?
                if (save != null) {
                    missingId = 2131363260
                    if (ViewFinder.findView(2131363260, view) as ImageView? != null) {
                        missingId = 2131363408
                        val toolbarView = ViewFinder.findView(2131363408, view)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            val root = view as ConstraintLayout
                            val binding = CropPhotoBinding(root, cancel, cropImageView, save, toolbarBinding)
                            SpannableUtils.setupToolbar(this, toolbarBinding, true, false, emptyList(), null)
                            DateParser.configure(root)
                            cancel.setOnClickListener(ActionClickListener(this, 22))
                            save.setOnClickListener(SharedClickListener(8, this, binding))
                            // Reads the field rather than the local uri; both hold the same
                            // non-null value at this point.
                            cropImageView.setImageUriAsync(imageUri)
                            cropImageView.setOnCropImageCompleteListener(CropCompleteListener(19, this, binding))
                            return
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with missingId naming that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
