/*
 * Shows the signed-in user's personal details from PersonalInfoViewModel. Each resume sends a
 * user-profile-view analytics event and tracks the screen. onViewCreated updates the avatar from
 * the view model's user flow. It also observes the data LiveData, which fills the name, email,
 * account number, id and date of birth and updates the avatar again. A shimmer covers the content
 * until the first data arrives, and a user fetch is started only when neither data nor a user is
 * present yet.
 */
package com.albebex.wireless.app_infinite.ui.screens.profile

import analytics.AnalyticsManager
import analytics.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupHeader
import databinding.PersonalInfoBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.PersonalInfoViewModel
import screens.ScreenName
import tracking.BaseAnalytics
import user.UserSession

class PersonalInfoFragment : Fragment(R.layout.fragment_personal_info) {

    val screenTracker: ScreenTracker by inject()
    val analyticsManager: AnalyticsManager by inject()
    override fun onResume() {
        super.onResume()
        // Reports the user profile view event
        val analytics: BaseAnalytics = analyticsManager
        // The same linkClicks value is sent twice: inside webInteraction and as
        // user.userProfileView.
        val linkClicks = analytics.linkClicks
        BaseAnalytics.sendEvent(
            mapOf(
                "eventType" to "web.webinteraction.userProfileView",
                "web" to mapOf(
                    "webInteraction" to mapOf(
                        "name" to "user profile view",
                        "type" to "other",
                        "linkClicks" to linkClicks
                    ),
                    "user" to mapOf(
                        "guid" to (analytics.userSession as UserSession).guid,
                        "userProfileView" to linkClicks
                    )
                )
            )
        )
        screenTracker.trackScreen(ScreenName.PersonalInfo, null)
    }

    val profileSource: ProfileSource by inject()

    val navigationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NavigationHelper(requireActivity())
    }

    val personalInfoViewModel: PersonalInfoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val binding = PersonalInfoBinding.bind(view)
        setupHeader(binding.header)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection whenever the view drops below STARTED and
            // restarts it on return, so the avatar is refreshed each time the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                personalInfoViewModel.user.collect {
                    // A null user or a null avatarId both fall back to 0.
                    binding.userCircleImg.update(it?.avatarId ?: 0)
                }
            }
        }

        // The shimmer starts only when there is no cached data, so returning to the screen with
        // loaded data shows the fields right away.
        if (personalInfoViewModel.data.value == null) {
            binding.cdl.startShimmer()
            val viewModel = personalInfoViewModel
            if (viewModel.user.value == null) {
                // The fetch runs in the view model's scope, so it keeps going even if this view is
                // destroyed and recreated before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.fetchUser()
                }
            }
        }

        // The observer is tied to the view lifecycle. It receives the current value as soon as it
        // is attached, and this is what ends the shimmer started above.
        personalInfoViewModel.data.observe(viewLifecycleOwner) {
            binding.cdl.hideShimmer()
            binding.userNameTxt.text = it.displayName
            binding.billingAccountPhoneInput.text = it.email
            binding.accountNumberInput.text = it.profile?.accountNumber
            binding.userPhoneText.text = it.zuoraId
            // The date of birth is written only when both profile and dob are non-null. Otherwise
            // the view keeps its existing text, whereas the account number is set to null.
            it.profile?.dob?.let { dob -> binding.userDobText.text = Reg_DateParser.dobFormat(dob) }
            binding.userCircleImg.update(it.avatarId ?: 0)
        }
    }
}
