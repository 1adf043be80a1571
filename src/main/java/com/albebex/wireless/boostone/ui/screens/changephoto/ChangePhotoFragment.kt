/*
 * Sets up the change-photo screen's header and forgot-photo link text, and wires two buttons to
 * ChangePhotoClickListener instances that differ only in their index. It also owns a visual-media
 * picker launcher whose results go to PhotoResultHandler.
 */
package com.albebex.wireless.boostone.ui.screens.changephoto

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.UiExtensions
import databinding.ChangePhotoBinding
import org.koin.android.ext.android.inject
import photolisteners.ChangePhotoClickListener
import providers.DispatcherProvider
import results.PhotoResultHandler
import tracking.ActivationScreen
import utils.DateParser

class ChangePhotoFragment : Fragment(R.layout.change_photo) {

    private val analytics: AnalyticsTracker by inject()

    /**
     * Registered during property initialization, because AndroidX requires activity-result
     * launchers to be registered before the fragment is created.
     */
    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PhotoResultHandler(this, 13))

    override fun onResume() {
        super.onResume()
        // Logged again each time the fragment resumes.
        analytics.trackScreen(ActivationScreen.EditPhoto, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ChangePhotoBinding.bind(view)

        UiExtensions.setupHeader(this, binding.tollFreeNumberRow, DispatcherProvider.current(), null, 22)
        DateParser.configure(binding.root)

        binding.forgetPhotoLink.text = getString(R.string.forgot_my_photo_password)

        binding.changePhotoButton.setOnClickListener(ChangePhotoClickListener(this, 0))
        binding.actionButton.setOnClickListener(ChangePhotoClickListener(this, 1))
    }
}
