/*
 * Shows the profile photo screen, records an edit-photo screen view on every resume, and offers
 * two routes: picking an image through an activity-result launcher, which forwards the result to
 * the crop destination, or going straight to the avatar chooser. The launcher is created as a
 * property during construction, because registerForActivityResult must be called before the
 * fragment is created.
 */
package com.albebex.wireless.app_infinite.ui.screens.profile

import Rc.Y_2
import analytics.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupHeader
import databinding.FragmentPhotoBinding
import f.d_2
import org.koin.android.ext.android.inject
import photo.PhotoScreen
import util.resolveString

class ChangePhotoFragment: Fragment(R.layout.fragment_photo) {

    val screenTracker: ScreenTracker by inject()

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from the picker or from a later screen records
        // another view.
        screenTracker.trackScreen(PhotoScreen.EditPhoto, null)
    }

    val photoPickLauncher =
        registerForActivityResult(d_2()) { uri ->
            // Handle the returned Uri
            uri?.let {
                val args = bundleOf("image_uri_key" to it)
                findNavController().navigate(R.id.action_editPhoto_to_cropPhoto, args)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout was already inflated by the constructor's layout id, so binding only attaches
        // to that view.
        val binding = FragmentPhotoBinding.bind(view)
        setupHeader(binding.header, menuItems = Y_2.d())
        binding.titleTxt.text =
            resolveString(R.string.personal_information__title)
        binding.editPhotoBtn.setOnClickListener {
            // The ImageOnly request limits the picker to images, and its result arrives in the
            // callback registered above.
            photoPickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.choosePhotoBtn.setOnClickListener {
            findNavController().navigate(R.id.action_editPhoto_to_chooseAvatar)
        }
    }
}
