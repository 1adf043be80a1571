/*
 * Shows a settings list whose rows come from the "leaderboard_settings" remote config JSON, and
 * handles row taps by opening a username popup or an avatar popup. Both popups save through
 * saveProfile. It records the popup in pendingLayout and asks usernameViewModel to update the
 * profile. The updateProfileResponse observer then closes that popup and shows the success popup.
 * The avatar grid is Compose content put into gridcompose; it loads images through avatarViewModel
 * and enables the confirm button once an index is selected.
 */
package com.albebex.wireless.ui.fragments

import adapters.LeaderboardSettingsAdapter
import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.Resource
import com.albebex.wireless.ui.activities.HomeActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import config.LeaderboardSettingsConfig
import data.UserIdProvider
import data.UserInfoSource
import databinding.FragmentLeaderboardSettingsBinding
import images.loadDishImage
import kotlinx.coroutines.launch
import models.UpdateProfileRequest
import screens.AnalyticsScreen
import utils.SettingsDividerDecoration
import utils.TextGradient
import viewmodels.AvatarViewModel
import viewmodels.ProfileViewModel
import viewmodels.UsernameViewModel

/**
 * Implements the adapter's click listener, so each settings row tap calls onAppLinkClicked with
 * that row's app link key.
 */
class LeaderboardSettingsFragment : BaseFragment<FragmentLeaderboardSettingsBinding>(),
    LeaderboardSettingsAdapter.OnAppLinkClickListener {

    /**
     * Resolved on first access under a synchronized lazy, so concurrent first reads share one
     * instance.
     */
    val analytics: AnalyticsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LeaderboardKoinLazyFirst(this))
    private val userInfoSource: UserInfoSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LeaderboardKoinLazySecond(this))
    private val userIdProvider: UserIdProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LeaderboardKoinLazyThird(this))
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Stays null until onViewCreated parses the remote config; while it or any nested list is
     * null, no adapter is set.
     */
    var leaderboardConfig: LeaderboardSettingsConfig? = null
    /**
     * Assigned in onViewCreated; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    /**
     * Filled by the coroutine started in onCreate and sent as the username field when an avatar is
     * saved; it is still null if a save happens before the fetch returns.
     */
    var userInfo: String? = null
    /**
     * The popup whose save is in flight; the update observer hides it on a non-null result and
     * clears it on a null one.
     */
    var pendingLayout: RelativeLayout? = null

    /**
     * Created on first access with no synchronization, so it must first be touched on the main
     * thread.
     */
    val avatarViewModel: AvatarViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LeaderboardFirstViewModelLazy(this, LeaderboardActivityProvider(this))
    )
    val profileViewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LeaderboardSecondViewModelLazy(this, LeaderboardActivityProviderTwo(this))
    )
    private val usernameViewModel: UsernameViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LeaderboardThirdViewModelLazy(this, LeaderboardActivityProviderThree(this))
    )
    private val fourthViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LeaderboardFourthViewModelLazy(this, LeaderboardActivityProviderFour(this))
    )

    override fun createBinding() = FragmentLeaderboardSettingsBinding.inflate(layoutInflater)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs on lifecycleScope, so the fetch is cancelled if the fragment is destroyed before it
        // finishes.
        lifecycleScope.launch {
            userInfo = userInfoSource.fetch()
        }
    }

    override fun onAppLinkClicked(appLink: String, link: String?) {

        // Keys other than the two below do nothing.
        when (appLink) {
            "CHANGEUSERNAME" -> {
                binding.changeNameLayout.setLayoutVisible(true)
                // Paints the title with a gradient shader built from the view and the string
                // resource's text.
                binding.changeUsernamePopup.changeYourUsername.paint.shader =
                    TextGradient.createShader(
                        binding.changeUsernamePopup.changeYourUsername,
                        getString(R.string.change_your_username)
                    )
                binding.changeUsernamePopup.changeUsernameEdittext.addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Hide the "username not available" hint while the user edits
                        binding.changeUsernamePopup.usernameNotAvailable.visibility = View.GONE
                    }
                })

                binding.changeUsernamePopup.ivClearName.setOnClickListener {
                    binding.changeUsernamePopup.changeUsernameEdittext.text?.clear()
                }
                binding.changeUsernamePopup.saveChangesBtn.setOnClickListener {
                    val username = binding.changeUsernamePopup.changeUsernameEdittext.text.toString()
                    // Sends an empty string as the avatar, so only the username is being changed
                    // here.
                    saveProfile(username, "", binding.changeNameLayout)
                    binding.changeUsernamePopup.changeUsernameEdittext.hideKeyboard()
                }
            }
            "CHANGEAVATAR" -> {
                binding.changeAvatarsLayout.setLayoutVisible(true)
                binding.changeAvatarPopup.avatarText.paint.shader =
                    TextGradient.createShader(
                        binding.changeAvatarPopup.avatarText,
                        getString(R.string.select_avatar)
                    )
                // setContent replaces the Compose content on every open, so renderScreen starts
                // again and its LaunchedEffect requests the images again.
                binding.changeAvatarPopup.gridcompose.setContent { renderScreen() }
                // Hides the avatar popup the same way setLayoutVisible(false) would.
                binding.changeAvatarPopup.cancelText.setOnClickListener {
                    binding.changeAvatarsLayout.visibility = View.GONE
                    binding.changeAvatarsLayout.isFocusable = false
                    binding.changeAvatarsLayout.isClickable = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rootView = binding.root
        (activity as HomeActivity).dismissMissingEmailDialog(View.GONE)
        analytics.trackScreen(AnalyticsScreen.BOOST_BATTLE_LEADERBOARD_SETTINGS)
        // Its result arrives through profileResponse, observed below to prefill the username
        // field.
        profileViewModel.getProfile()
        binding.backArrow.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.successPopup.keepEarning.text = getString(R.string.keep_earning)
        binding.successPopup.keepEarning.setOnClickListener {
            findNavController().navigateUp()
        }

        val jsonStr = remoteConfig.getString("leaderboard_settings")
        leaderboardConfig = Gson().fromJson(jsonStr, LeaderboardSettingsConfig::class.java)
        val layoutManager0 = LinearLayoutManager(rootView.context)
        layoutManager0.orientation = RecyclerView.VERTICAL
        binding.settingsLeaderboard.layoutManager = layoutManager0
        binding.settingsLeaderboard.addItemDecoration(SettingsDividerDecoration(rootView.context))
        // The safe-call chain leaves the adapter null when the config or any of its nested fields
        // is missing, so the list shows nothing.
        binding.settingsLeaderboard.adapter =
            leaderboardConfig?.leaderboardSetting?.appLinksList?.let { appLinks ->
                LeaderboardSettingsAdapter(rootView.context, appLinks, this)
            }

        profileViewModel.profileResponse.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val username = result.data.profile?.username
                // Only a non-empty username replaces the field's text, so a blank profile keeps
                // whatever the user typed.
                if (!username.isNullOrEmpty()) {
                    binding.changeUsernamePopup.changeUsernameEdittext.setText(result.data.profile?.username)
                }
            }
        }

        // Any non-null result, whatever its kind, closes the pending popup and shows the success
        // popup; the username and avatar are filled only for Success.
        usernameViewModel.updateProfileResponse.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                Log.e("Leaderboard", result.toString())
                pendingLayout?.setLayoutVisible(false)
                binding.successLayout.setLayoutVisible(true)
                binding.changeUsernamePopup.changeUsernameEdittext.text?.clear()
                binding.changeUsernamePopup.usernameNotAvailable.visibility = View.GONE
                if (result is Resource.Success) {
                    binding.successPopup.leaderboardUsername.text = result.data.username
                    binding.successPopup.avatar.loadDishImage(result.data.avatar, null, null)
                }
            } else {
                // A null result shows the error view and forgets the popup.
                showErrorState()
                pendingLayout = null
            }
        }
    }

    /**
     * Stores the popup before starting the request, so the observer knows which layout to close
     * when the response comes back.
     */
    fun saveProfile(username: String?, avatar: String?, popupLayout: RelativeLayout?) {
        val data = UpdateProfileRequest(userIdProvider.getUserId(), username, avatar)
        pendingLayout = popupLayout
        usernameViewModel.updateProfile(data)
    }

    /**
     * Asks the input method manager to hide the keyboard for this view's window, with no flags.
     */
    fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Sets focusable and clickable together with visibility, so a shown overlay takes the taps and
     * a hidden one takes none.
     */
    fun RelativeLayout.setLayoutVisible(visible: Boolean) {
        if (visible) {
            visibility = View.VISIBLE
            isFocusable = true
            isClickable = true
        } else {
            visibility = View.GONE
            isFocusable = false
            isClickable = false
        }
    }

    @Composable
    fun renderScreen() {
        // Keyed on Unit, it runs once each time this composable enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            avatarViewModel.getUserAvatarPrefsImages()
        }
        // Null before the LiveData's first emission, in which case nothing is drawn.
        val response = avatarViewModel.avatarImagesResponse.observeAsState().value
        if (response != null) {
            if (response is Resource.Loading) {
                renderLoading()
            }
            if (response is Resource.Success) {
                // A successful but empty image list is handled as an error.
                if (response.data.images.isNotEmpty()) {
                    // Stored on the view model because renderAvatarPicker reads the list from
                    // there, not from the response.
                    avatarViewModel.avatarImages = response.data.images
                    renderAvatarPicker()
                } else {
                    showErrorState()
                }
            }
            if (response is Resource.Error) {
                showErrorState()
            }
        }
    }

    /**
     * Shows the error frame and sizes its grid card to 51.7% of the screen height; for a 2000 px
     * tall screen that is 1034 px.
     */
    fun showErrorState() {
        binding.niceWorkErrorFrameLayout.visibility = View.VISIBLE
        val displayMetrics = resources.displayMetrics
        val initialViewHeight = displayMetrics.heightPixels * 0.517f
        binding.niceWorkErrorLayout.CVGrid.layoutParams.height = initialViewHeight.toInt()
        // Tapping the error message puts renderScreen back into the avatar grid, which fetches the
        // images again.
        binding.niceWorkErrorLayout.rlErrorMessage.setOnClickListener {
            binding.changeAvatarPopup.gridcompose.setContent { renderScreen() }
        }
    }

    @Composable
    fun renderLoading() {
        // Embeds a plain ProgressBar view, and the empty update block never changes it.
        AndroidView(
            factory = { context -> ProgressBar(context) },
            update = { }
        )
    }

    @Composable
    fun renderAvatarPicker() {
        val avatarList = avatarViewModel.avatarImages
        val selectedColor = Color(0xFF2AC769)
        // Has no alpha byte, so as an ARGB int it is fully transparent.
        val defaultColor = Color(0xFFFFFF)
        // Both states are remembered, so they survive recomposition and are handed to the grid
        // content; selectedIndex stays null until it is set.
        val highlightColor = remember { mutableStateOf(defaultColor) }
        val selectedIndex = remember { mutableStateOf<Int?>(null) }
        if (avatarViewModel.avatarImages != null) {
            // Lays the avatars out in four fixed columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                content = LeaderboardGridContent(
                    avatarList,
                    selectedColor,
                    defaultColor,
                    selectedIndex,
                    highlightColor,
                    this
                )
            )
        }
        // Turns the confirm button on once an index is chosen; nothing here turns it back off.
        if (selectedIndex.value != null) {
            binding.changeAvatarPopup.gotItBtn.isEnabled = true
            binding.changeAvatarPopup.gotItBtn.setBackgroundResource(R.drawable.button_background_ripple_effect)
        }
        // Saves the avatar at the chosen index together with userInfo as the username, and this
        // popup becomes the pending layout.
        binding.changeAvatarPopup.gotItBtn.setOnClickListener {
            val index = selectedIndex.value
            if (index != null && avatarList != null) {
                saveProfile(userInfo, avatarList[index], binding.changeAvatarsLayout)
            }
        }
    }
}
