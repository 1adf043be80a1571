/*
 * Shows the user's profile details from PersonalInfoViewModel, with a shimmer placeholder while
 * they load. onViewCreated binds the views into a PersonalInfoBinding and starts collecting the
 * view model's error flow. It requests a profile only when none is held and none is pending, and
 * fills the text fields and picture once the profile LiveData emits a non-null value. Either a
 * profile or an error stops the shimmer. onResume sends a profile-view web analytics event
 * carrying the current click count, then a screen-tracking event.
 */
package com.albebex.wireless.boostone.ui.screens.personalinfo

import analytics.AnalyticsTracker
import analytics.WebAnalytics
import avatar.Avatars
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import bindings.ViewFinder
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.applyStyling
import com.facebook.shimmer.ShimmerFrameLayout
import config.RemoteConfigHolder
import databinding.PersonalInfoBinding
import databinding.ToolbarBinding
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.UserSession
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import tracking.ActivationScreen

class PersonalInfoFragment : Fragment(R.layout.fragment_personal_info) {

    /**
     * These dependencies are resolved from Koin on first access rather than when the fragment is
     * constructed.
     */
    private val tracker by lazy { get<AnalyticsTracker>() }
    private val analytics by lazy { get<WebAnalytics>() }
    private val data by lazy { get<UserSession>() }
    private val config by lazy { get<RemoteConfigHolder>() }
    private val viewModel: PersonalInfoViewModel by viewModel()

    override fun onResume() {
        super.onResume()

        // Track user profile view analytics
        val webAnalytics = analytics
        // clickCount is read once, so the linkClicks and userProfileView fields of the same event
        // carry the same number.
        val linkClicks = webAnalytics.clickCount
        // The event is a nested map: eventType at the top level, and under web both the
        // interaction details and the user entry with the guid from the analytics preferences.
        WebAnalytics.trackEvent(
            mapOf(
                "eventType" to "web.webinteraction.userProfileView",
                "web" to mapOf(
                    "webInteraction" to mapOf(
                        "name" to "user profile view",
                        "type" to "other",
                        "linkClicks" to linkClicks
                    ),
                    "user" to mapOf(
                        "guid" to webAnalytics.preferences().getGuid(),
                        "userProfileView" to linkClicks
                    )
                )
            )
        )

        // Sent after the web event on every resume, so each return to the screen produces both
        // events again.
        tracker.trackScreen(ActivationScreen.PersonalInfo, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views; a missing one fails with its resource name
        val firstImage = ViewFinder.findChildViewById<ImageView>(2131361976, view) ?: throw missing(2131361976)
        // The result is discarded. This lookup, like the other unassigned ones below, only
        // enforces that the view exists, throwing if it is missing; the view is not stored in the
        // binding.
        ViewFinder.findChildViewById<View>(2131361977, view) ?: throw missing(2131361977)
        val firstDivider = ViewFinder.findChildViewById<View>(2131362126, view) ?: throw missing(2131362126)
        val firstText = ViewFinder.findChildViewById<TextView>(2131362154, view) ?: throw missing(2131362154)
        val secondDivider = ViewFinder.findChildViewById<View>(2131362157, view) ?: throw missing(2131362157)
        ViewFinder.findChildViewById<TextView>(2131362158, view) ?: throw missing(2131362158)
        ViewFinder.findChildViewById<ConstraintLayout>(R.id.personal_info_content, view) ?: throw missing(R.id.personal_info_content)
        val secondImage = ViewFinder.findChildViewById<ImageView>(2131362406, view) ?: throw missing(2131362406)
        val secondText = ViewFinder.findChildViewById<TextView>(2131362410, view) ?: throw missing(2131362410)
        val thirdDivider = ViewFinder.findChildViewById<View>(2131362411, view) ?: throw missing(2131362411)
        val thirdText = ViewFinder.findChildViewById<TextView>(2131362412, view) ?: throw missing(2131362412)
        ViewFinder.findChildViewById<TextView>(2131362490, view) ?: throw missing(2131362490)
        ViewFinder.findChildViewById<TextView>(2131362659, view) ?: throw missing(2131362659)
        val fourthText = ViewFinder.findChildViewById<TextView>(2131362815, view) ?: throw missing(2131362815)
        val fourthDivider = ViewFinder.findChildViewById<View>(2131362818, view) ?: throw missing(2131362818)
        val shimmer = ViewFinder.findChildViewById<ShimmerFrameLayout>(2131363191, view) ?: throw missing(2131363191)
        val fifthText = ViewFinder.findChildViewById<TextView>(2131363334, view) ?: throw missing(2131363334)
        val fifthDivider = ViewFinder.findChildViewById<View>(2131363338, view) ?: throw missing(2131363338)
        val toolbarView = ViewFinder.findChildViewById<View>(2131363406, view) ?: throw missing(2131363406)
        val toolbar = ToolbarBinding.bind(toolbarView)
        // The arguments are positional, so their order must match PersonalInfoBinding's
        // constructor. The profile observer and collectData read the views back through its named
        // properties, and the root cast throws if the layout root is not a LinearLayout.
        val binding = PersonalInfoBinding(
            view as LinearLayout,
            firstImage, firstDivider, firstText, secondDivider, secondImage,
            secondText, thirdDivider, thirdText, fourthText, fourthDivider,
            shimmer, fifthText, fifthDivider, toolbar
        )

        applyStyling(toolbar)

        // Start observing data
        FragmentNavigator.scope(this).launch { collectData(binding) }

        // On first open both values are null, so the shimmer starts and a fetch is launched. When
        // the view model already holds a profile, for example after the view is recreated, both
        // steps are skipped and the observer below shows it. The pendingLoad check keeps a second
        // fetch from starting while one is pending.
        if (viewModel.profile.value == null) {
            shimmer.startShimmer()
            val model = viewModel
            if (model.pendingLoad.value == null) {
                // Launched in viewModelScope, so the fetch continues if this view is destroyed and
                // is cancelled only when the view model is cleared.
                model.viewModelScope.launch { model.fetchProfile() }
            }
        }

        // Null emissions are ignored, leaving the shimmer running and the fields unchanged. The
        // account number is the text form of userid, and the name is built from first and last
        // name through a string resource.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                binding.userInfo.stopShimmer()
                binding.name.text = getString(R.string.personal_info_name, profile.userFirstName, profile.userLastName)
                binding.email.text = profile.email
                binding.contactNumber.text = profile.phoneNumber
                binding.accountNumber.text = profile.userid.toString()
                binding.address.text = profile.billingAddress
                Avatars.show(binding.photo, binding.avatar, profile.userProfilePicUrl)
            }
        }
    }

    /**
     * Suspends while collecting. Each error message stops the shimmer, so a failed load does not
     * leave the placeholder animating, and then shows an error snackbar.
     */
    private suspend fun collectData(binding: PersonalInfoBinding) {
        viewModel.errors.collect { message ->
            binding.userInfo.stopShimmer()
            SnackbarHelper.showSnackbar(this, message, SnackbarType.ERROR)
        }
    }
}
