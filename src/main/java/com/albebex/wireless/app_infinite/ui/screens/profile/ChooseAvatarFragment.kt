/*
 * Lets the user pick an avatar and save it through ChooseAvatarViewModel. While the view exists,
 * it collects the user flow from UserSettingsDataImpl, records the current avatar in
 * selectedAvatar and marks it in the list adapter. The choose button compares pendingAvatar with
 * selectedAvatar, so an unchanged or empty choice only leaves the screen. The screen is reported
 * to ScreenTracker on each resume.
 */
package com.albebex.wireless.app_infinite.ui.screens.profile

import Rc.Y_2
import analytics.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupHeader
import databinding.ProfileImageBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ChooseAvatarViewModel
import screens.ScreenName

class ChooseAvatarFragment: Fragment(R.layout.fragment_choose_avatar) {


    val screenTracker: ScreenTracker by inject()

    override fun onResume() {
        super.onResume()
        screenTracker.trackScreen(ScreenName.ChooseAvatar, null)
    }

    val avatarViewModel: ChooseAvatarViewModel by viewModel()
    var selectedAvatar: Int? = null
    var pendingAvatar: Int? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ProfileImageBinding.bind(view)
        setupHeader(binding.header, menuItems = Y_2.d())
        // The collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            UserSettingsDataImpl.user.collect {
                if (it != null) {
                    selectedAvatar = it.avatarId
                    (binding.avatarRV.adapter as? AvatarAdapter)?.update(it.avatarId)
                } else {
                    // For a null user, the manager is asked to refresh with true, and the adapter
                    // is left unchanged until a non-null user is emitted.
                    UserSettingsDataImpl.managerRef.get().refresh(true)
                }
            }
        }

        binding.chooseBtn.setOnClickListener {
            // For example, if pendingAvatar is 3 and selectedAvatar is 3, the button navigates up.
            // If pendingAvatar is 5, updateAvatar(5) is called and the screen stays open.
            if (pendingAvatar == null || pendingAvatar == selectedAvatar)
                findNavController().navigateUp()
            else {
                avatarViewModel.updateAvatar(pendingAvatar)
            }
        }
    }
}
