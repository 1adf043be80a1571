/*
 * Runs the leaderboard settings screen. onViewCreated parses a JSON string from remote config into
 * LeaderboardSettings and lists its app links in a vertical RecyclerView, and the adapter reports
 * taps back through showAppLinkPopup. A "CHANGEUSERNAME" link opens a username popup, and a
 * "CHANGEAVATAR" link opens an avatar popup whose Compose content loads avatars into a four-column
 * grid. Both popups save through saveLeaderboardProfile, which records the open popup in
 * activePopupLayout before handing a LeaderboardProfileDO to the view model. The usernameState
 * observer then closes that popup and shows the success card, or shows the error card on a null
 * result.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import account.IdentityViewModel
import account.UserSession
import adapter.AppLinksAdapter
import analyticsevents.AnalyticsPage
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basefragment.BoostBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.AvatarImages
import com.albebex.wireless.model.LeaderboardProfileDO
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.google.gson.Gson
import config.LeaderboardSettings
import analytics.AnalyticsTracker
import config.RemoteConfigHolder as ConfigStore
import core.trackScreen
import databinding.FragmentLeaderboardSettingsBinding
import imaging.loadImage
import kotlinx.coroutines.launch
import leaderboard.LeaderboardSettingsViewModel
import state.ProfileState
import utils.GradientTextHelper
import decorations.SpacingItemDecoration

/**
 * Acts as the AppLinksAdapter.Listener itself, so the adapter built in onViewCreated calls
 * showAppLinkPopup on this fragment.
 */
class LeaderboardSettingsFragment : BoostBaseFragment<FragmentLeaderboardSettingsBinding>(), AppLinksAdapter.Listener {
    lateinit var rootView: View
    /**
     * Holds the popup that started the pending save. saveLeaderboardProfile sets it, the
     * usernameState observer hides it, and a null result clears it.
     */
    var activePopupLayout: RelativeLayout? = null

    /**
     * Uses this view's window token, so calling it on the tapped button is enough to close the
     * keyboard for its window.
     */
    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Each of these services is resolved on first access and then cached; SYNCHRONIZED makes
     * concurrent first reads share one instance.
     */
    val configStore: ConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupOne(this))
    val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupTwo(this))
    val identityViewModel: IdentityViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupThree(this))
    val userSession: UserSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupFour(this))
    /**
     * Stays null until onViewCreated parses remote config. The list adapter is only created when
     * this and its nested appLinksList are both non-null.
     */
    var leaderboardSettings: LeaderboardSettings? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking; the view model is read from lifecycle callbacks,
     * click listeners and composition.
     */
    val viewModel: LeaderboardSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyFactory(this, FragmentProvider(this)),
    )

    /**
     * Null until the coroutine launched in onCreate returns from fetchUserId.
     */
    var userId: String? = null

    /**
     * Each caller passes exactly one non-null value. The username popup sends the typed text with
     * a null avatar, and the avatar picker sends a null name with the chosen avatar string.
     */
    fun saveLeaderboardProfile(
        username1: String?,
        selectedAvatar1: String?,
        relativeLayout: RelativeLayout,
    ) {
        val profile = LeaderboardProfileDO(userSession.getAccountId(), username1, selectedAvatar1)
        // Must be set before the save starts so the usernameState observer knows which popup to
        // hide.
        activePopupLayout = relativeLayout
        viewModel.saveProfileRoutine(profile)
    }

    @Composable
    fun renderAvatarPicker() {
        // The list is captured here and reused by the save listener below, so a click uses the
        // list from the latest composition.
        val avatars = viewModel.avatars
        val selectedChangedShape = Color(0xFF2AC769)
        val blueColor = Color(0xFFFFFF)

        val bgTransparent = remember { mutableStateOf(blueColor) }

        // Index of the chosen avatar, null while nothing is selected
        val selectedAvatar = remember { mutableStateOf<Int?>(null) }

        // RenderContent assigns viewModel.avatars before calling this function, so the grid
        // appears once a non-empty Success arrives.
        if (viewModel.avatars != null) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                content = GridItemsContent(selectedChangedShape, blueColor, selectedAvatar, bgTransparent, this, avatars),
            )
        }

        // The button is enabled only after a first pick. Nothing in this function disables it
        // again.
        if (selectedAvatar.value != null) {
            binding.changeAvatarPopup.saveButton.isEnabled = true
            binding.changeAvatarPopup.saveButton.setBackgroundResource(R.drawable.button_background_ripple_effect)
        }

        // This listener is reinstalled on every recomposition. It reads selectedAvatar at click
        // time, so picking the third tile (index 2) saves avatars[2].
        binding.changeAvatarPopup.saveButton.setOnClickListener {
            val index = selectedAvatar.value
            // Ignores the click when no avatar list is loaded or nothing has been chosen.
            if (!avatars.isNullOrEmpty() && index != null) {
                saveLeaderboardProfile(
                    null,
                    avatars[index],
                    binding.changeAvatarsLayout,
                )
            }
        }
    }

    fun showErrorPopup() {
        binding.niceWorkErrorFrameLayout.visibility = View.VISIBLE
        // The error card covers roughly half of the screen height
        val dimens = resources.displayMetrics.heightPixels * 0.517f
        binding.niceWorkErrorLayout.card.layoutParams.height = dimens.toInt()
        // Any tap on the error container leaves the screen by popping the back stack.
        binding.niceWorkErrorLayout.container.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope ties this fetch to the fragment's lifecycle, so it is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            userId = identityViewModel.fetchUserId()
        }
    }

    override fun showAppLinkPopup(
        appLink: String,
        appLinkName: String?,
    ) {
        // The link is matched as an exact string. Any value other than the two handled here does
        // nothing.
        if (appLink == "CHANGEUSERNAME") {
            binding.changeNameLayout.setLayoutVisible(true)

            binding.changeUsernamePopup.changeYourUsername.paint.shader =
                GradientTextHelper.createShader(
                    binding.changeUsernamePopup.changeYourUsername,
                    getString(R.string.change_your_username),
                )

            binding.changeUsernamePopup.usernameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Hides the "not available" message as soon as the user edits the name after a
                    // failed attempt.
                    override fun afterTextChanged(s: Editable?) {
                        binding.changeUsernamePopup.usernameNotAvailable.visibility = View.GONE
                    }
                },
            )

            binding.changeUsernamePopup.closeButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // Closes the keyboard first, then submits the raw input text, which may be blank.
            binding.changeUsernamePopup.submitButton.setOnClickListener {
                it.hideKeyboard()
                saveLeaderboardProfile(
                    binding.changeUsernamePopup.usernameInput.text.toString(),
                    null,
                    binding.changeNameLayout,
                )
            }
        } else if (appLink == "CHANGEAVATAR") {
            binding.changeAvatarsLayout.setLayoutVisible(true)
            binding.changeAvatarPopup.avatarText.paint.shader =
                GradientTextHelper.createShader(
                    binding.changeAvatarPopup.avatarText,
                    getString(R.string.select_avatar),
                )
            // Each time the popup opens, the ComposeView's content is replaced with RenderContent.
            binding.changeAvatarPopup.avatarPicker.setContent {
                RenderContent()
            }

            binding.changeAvatarPopup.cancelButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    @Composable
    fun RenderLoading() {
        // Wraps a classic indeterminate ProgressBar View so the Compose tree can show a spinner
        // while avatars load.
        AndroidView(
            factory = { context -> ProgressBar(context) },
            update = { it.isIndeterminate = true },
        )
    }

    @Composable
    fun RenderContent() {
        // This call sits in the composable body, so it runs again on every recomposition of
        // RenderContent.
        viewModel.loadAvatars()

        val s =
            viewModel.avatarState
                .collectAsState()
                .value

        // A null state draws nothing, so the popup stays blank until loading starts.
        if (s != null) {
            when (s) {
                is ProfileState.Loading -> {
                    RenderLoading()
                }
                is ProfileState.Success -> {
                    // Success data is cast to AvatarImages. An empty image list shows the same
                    // error card as a Failure.
                    if ((s.data as AvatarImages).images.isNotEmpty()) {
                        viewModel.avatars = (s.data as AvatarImages).images
                        renderAvatarPicker()
                    } else {
                        showErrorPopup()
                    }
                }
                is ProfileState.Failure -> {
                    showErrorPopup()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // rootView supplies the context for the RecyclerView setup below.
        rootView = binding.root
        (activity as HomeActivity).visibilityOfDrawerLayout(View.GONE)

        analyticsTracker.trackScreen(AnalyticsPage.BOOST_BATTLE_LEADERBOARD_SETTINGS)

        // Only a Failure changes the UI here, by revealing the "not available" message in the
        // username popup; other states are ignored.
        viewModel
            .profileState
            .observe(
                viewLifecycleOwner,
                ObserverFunctionWrapper { state: ProfileState? ->
                    if (state is ProfileState.Failure) {
                        binding.changeUsernamePopup.usernameNotAvailable.visibility = View.VISIBLE
                    }
                },
            )

        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }

        with(binding) {
            successPopup.keepEarningButton.text = getString(R.string.keep_earning)
            successPopup.keepEarningButton.setOnClickListener {
                findNavController().navigate(R.id.BoostBattleHomeFragment)
            }
        }

        // Reads the settings JSON under the "leaderboard_settings" key and parses it with Gson
        // into LeaderboardSettings.
        val jsonObject = configStore.remoteConfig.getString("leaderboard_settings")

        Gson().let {
            leaderboardSettings = it.fromJson(jsonObject, LeaderboardSettings::class.java)
        }

        binding.settingsLeaderboard.layoutManager =
            LinearLayoutManager(rootView.context).apply {
                orientation = RecyclerView.VERTICAL
            }
        binding.settingsLeaderboard.addItemDecoration(
            SpacingItemDecoration(rootView.context),
        )

        // If the settings, leaderboardSetting or appLinksList is null, the adapter is null and the
        // list shows no rows.
        binding.settingsLeaderboard.adapter =
            leaderboardSettings?.let { settings ->
                settings.leaderboardSetting?.appLinksList?.let { bodyItems ->
                    AppLinksAdapter(
                        rootView.context,
                        bodyItems,
                        this,
                    )
                }
            }

        // Any non-null result closes the active popup, shows the success card and clears the
        // input, even when the result is a Failure. A null result shows the error card and forgets
        // the popup.
        viewModel
            .usernameState
            .observe(
                viewLifecycleOwner,
                ObserverFunctionWrapper { result: ProfileState? ->
                    result?.let {
                        Log.e("Leaderboard", it.toString())
                        activePopupLayout?.let { layout -> layout.setLayoutVisible(false) }
                        binding.successLayout.setLayoutVisible(true)
                        binding.changeUsernamePopup.usernameInput.text?.clear()
                        binding.changeUsernamePopup.usernameNotAvailable.visibility = View.GONE
                        // Only a Success fills the card; its data is cast to LeaderboardProfileDO
                        // for the name and avatar image.
                        if (it is ProfileState.Success) {
                            binding.successPopup.username.text = (it.data as LeaderboardProfileDO).username
                            loadImage(binding.successPopup.avatar, (it.data as LeaderboardProfileDO).avatar, null, null)
                        }
                    } ?: kotlin.run {
                        showErrorPopup()
                        activePopupLayout = null
                    }
                },
            )
    }

    /**
     * Changes visibility, focusability and clickability together, so a visible overlay is
     * clickable and a hidden one is gone and not focusable.
     */
    fun RelativeLayout.setLayoutVisible(flag: Boolean) {
        visibility = if (flag) View.VISIBLE else View.GONE
        isFocusable = flag
        isClickable = flag
    }

    /**
     * Inflates the screen's binding from this fragment's layoutInflater.
     */
    override fun inflateBinding(): FragmentLeaderboardSettingsBinding {
        return FragmentLeaderboardSettingsBinding.inflate(layoutInflater)
    }
}
