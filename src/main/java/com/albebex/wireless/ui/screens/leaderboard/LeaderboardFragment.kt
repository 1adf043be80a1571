/*
 * Shows a leaderboard screen whose content depends on the user record that the view model's user
 * repository delivers. A user with no avatar and no username goes through a chain of overlay
 * popups: intro, then username, then avatar, then success. Other users get a ranking list, the
 * current user's row and a countdown, built from a leaderboard or challenge that the view model
 * loads. Results arrive as LiveData of Resource observed in onViewCreated, where success results
 * drive the setup methods and errors show a resized error card. The countdown timer and the list's
 * layout listener are shared fields released in onDestroyView, and the token loaded in onCreate
 * goes into the avatar image headers.
 */
package com.albebex.wireless.ui.screens.leaderboard

import analyticsevents.AnalyticsPage
import adapter.LeaderboardAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import basefragment.BoostBaseFragment
import coil.compose.AsyncImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.albebex.wireless.model.AvatarImages
import com.albebex.wireless.model.LeaderboardItem
import com.albebex.wireless.model.LeaderboardProfileDO
import com.albebex.wireless.model.ProfileNameValidateResponseTO
import com.albebex.wireless.model.User
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import databinding.AvatarPopupBinding
import databinding.LeaderboardBinding
import databinding.NiceWorkErrorBinding
import databinding.LeaderboardPopupBinding as PopupBinding
import databinding.ShimmerBinding
import databinding.UserRowBinding
import databinding.UsernamePopupBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import leaderboard.LeaderboardViewModel
import network.Resource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.LeaderboardPrefs
import repository.TokenRepository
import analytics.AnalyticsTracker
import tracking.ScreenTracker as AnalyticsUtils
import services.AsappManager
import config.RemoteConfigHolder
import utils.GradientUtils

/**
 * Its binding comes from inflateBinding below, which looks up every child view by id and throws on
 * the first one missing.
 */
class LeaderboardFragment : BoostBaseFragment<LeaderboardBinding>() {

    /**
     * Only set up in onResume, and only when the remote config flag enable_asapp is true.
     */
    private val asappManager by inject<AsappManager>()

    /**
     * Read once, in a coroutine started from onCreate, to fill the token field.
     */
    private val tokenRepository by inject<TokenRepository>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * Receives the user's id whenever a successful user result carries a non-empty id.
     */
    private val leaderboardPrefs by inject<LeaderboardPrefs>()
    private val remoteConfigHolder by inject<RemoteConfigHolder>()
    /**
     * Provided by Koin and holds the LiveData results this fragment observes: user, leaderboard,
     * profile update, username validation and avatar images.
     */
    private val viewModel: LeaderboardViewModel by viewModel()
    @JvmName("leaderboardViewModel") // the property viewModel has the same JVM getter
    fun getViewModel(): LeaderboardViewModel = viewModel
    /**
     * Evaluated while the fragment is being constructed, so the lazy remoteConfigHolder injection
     * resolves right then and Koin must already be started.
     */
    private val apiKey = remoteConfigHolder.remoteConfig.getString("api_key_myaccount")


    /**
     * Both setup methods replace this, so it holds the manager of whichever list was set up last.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned on each successful leaderboard result. Reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: LeaderboardProfileDO
    /**
     * Stays null until the coroutine launched in onCreate stores the repository's value.
     * setUserInfo reads it whenever it builds the image request headers.
     */
    private var token: String? = null
    /** The battle's countdown and the ranking's layout listener, stopped with the view they write to. */
    private var battleTimer: CountDownTimer? = null
    /**
     * Created and replaced by setupTopLeaderboard. Before each replacement, the previous listener
     * is detached there.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Releases what outlives the view: a running timer would keep writing to binding, and the
     * layout listener would keep reading it.
     */
    override fun onDestroyView() {
        battleTimer?.cancel()
        // the listener went to the window's observer (the list was on screen); the list is off it by now
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * Embeds a plain indeterminate ProgressBar in Compose. The update block is empty because there
     * is no state to push into the view. UsernameSelectionContent shows it while avatar images are
     * loading.
     */
    @Composable
    fun AvatarPickerContent() {
        AndroidView(factory = { context -> ProgressBar(context) }, update = { })
    }

    /**
     * The token is fetched in lifecycleScope, so the coroutine is cancelled if the fragment is
     * destroyed before it finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { token = tokenRepository.getToken() }
    }


    /**
     * Asks the input method manager to close the soft keyboard for the window holding view. The
     * flag value 0 adds no conditions.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs on every resume, so the status bar, the screen event, the settings listener, the
     * heading gradient and the remote texts are all applied again each time. The activity cast
     * requires the host to be HomeActivity, otherwise it throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).hideBottomNavigation(0)
        val activity = requireActivity()
        val window = activity.window
        val color = activity.resources.getColor(R.color.background)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = color

        // Reports this screen to analytics on each resume.
        AnalyticsUtils.trackScreen(analyticsTracker, AnalyticsPage.BOOST_BATTLE_LEADERBOARD)
        // The settings icon reopens the avatar selection overlay.
        binding.leaderboardSettingsIcon.setOnClickListener {
            setLayoutVisibleAndFocusable(binding.leaderboardSelectAvatar, true)
        }

        // The gradient runs horizontally across the measured width of the heading text and
        // vertically over its text size in pixels. For example, a heading measuring 300 px has its
        // two colors spread from x 0 to 300, and REPEAT tiles them beyond that.
        val measureText = binding.boostBattleTv.paint.measureText(getString(R.string.boost_battle))
        val textSize = binding.boostBattleTv.textSize
        val gradient = LinearGradient(
            0f,
            0f,
            measureText,
            textSize,
            Color.parseColor("#FE6100"),
            Color.parseColor("#FEB800"),
            Shader.TileMode.REPEAT
        )
        binding.boostBattleTv.paint.shader = gradient
        binding.boostBattleTv.setTextColor(Color.parseColor("#FE6100"))
        // The start message is read straight from Firebase Remote Config on each resume rather
        // than through remoteConfigHolder.
        binding.earnMoreCoinsThanTv.text = Firebase.remoteConfig.getString("boostBattle_GetStartedMessage")
        // Because this is checked on every resume, setup may run more than once per fragment.
        if (Firebase.remoteConfig.getBoolean("enable_asapp")) {
            asappManager.setup()
        }
    }

    /**
     * Returns true only when the row is shown and its on-screen rectangle overlaps the display
     * minus a bottom band. A null view or a view that isn't shown returns false.
     */
    private fun isViewVisibleOnScreen(view: LinearLayout?): Boolean {

        view?.let {
            if (!view.isShown) {
                return false
            } else {
                val actualPosition = Rect()
                view.getGlobalVisibleRect(actualPosition)
                // The bottom band is 50 dp converted to pixels with densityDpi / 160. For example,
                // at 480 dpi the band is 150 px, so a 1080 x 2400 display gives the rectangle 0,
                // 0, 1080, 2250.
                val screen = Rect(
                    0,
                    0,
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels - ((50 * (requireContext().resources.displayMetrics.densityDpi / 160f)).toInt())
                )
                // Rect.intersect both tests for overlap and overwrites actualPosition with the
                // overlap. Only the boolean is used.
                return actualPosition.intersect(screen)
            }
        } ?: run {
            return false
        }
    }

    /**
     * Fills the first list with a new adapter for the rank-sorted data, then installs a layout
     * listener that decides whether the sticky current-user row is needed. currentUserPosition is
     * passed to the adapter unchanged.
     */
    private fun setupTopLeaderboard(leaderboardData: List<LeaderboardItem>, currentUserPosition: Int) {
        layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.leaderboardRv.layoutManager = layoutManager
        // sortedBy is stable, so entries with equal rank keep their incoming order.
        val sortedData = leaderboardData.sortedBy { it.rank }
        // The list is kept out of nested scrolling with its parents.
        binding.leaderboardRv.isNestedScrollingEnabled = false
        binding.leaderboardRv.adapter = LeaderboardAdapter(requireContext(), sortedData, currentUserPosition)
        // The old listener is removed first, so repeated results don't stack listeners that all
        // run on every layout pass.
        layoutListener?.let { binding.leaderboardRv.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // This runs after every layout pass. If the in-list row's root isn't a LinearLayout,
            // the safe cast yields null, the check returns false, and the sticky row is shown.
            val currentUserVisible = isViewVisibleOnScreen(binding.currentUserInList.root as? LinearLayout)
            // The two rows are exclusive: when the user's row inside the list is scrolled past the
            // bottom band, the sticky copy appears, and it hides again once the list row is
            // visible.
            binding.currentUser.root.visibility = if (currentUserVisible) View.GONE else View.VISIBLE
        }
        binding.leaderboardRv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.leaderboardRv.visibility = View.VISIBLE
    }

    /**
     * Same setup as setupTopLeaderboard, applied to the second list, without the visibility
     * listener.
     */
    private fun setupBottomLeaderboard(leaderboardData: List<LeaderboardItem>, currentUserPosition: Int) {
        layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.leaderboardRv2.layoutManager = layoutManager
        val sortedData = leaderboardData.sortedBy { it.rank }
        binding.leaderboardRv2.isNestedScrollingEnabled = false
        binding.leaderboardRv2.adapter = LeaderboardAdapter(requireContext(), sortedData, currentUserPosition)
        binding.leaderboardRv2.visibility = View.VISIBLE
    }

    /**
     * Returns the 1-based position of the first item whose name equals name exactly, or 0 when
     * nothing matches or the list is empty. For example, names a, b, b with name b gives 2.
     */
    private fun findPositionByName(name: String, leaderboardData: List<LeaderboardItem>): Int {
        leaderboardData.forEachIndexed { index, leaderboardItem ->
            if (leaderboardItem.name == name) {
                return index + 1
            }
        }
        return 0
    }

    /**
     * Switches the timer to its not-started look: the days column is hidden, the not-started
     * background is set and the previous-winners label is shown. It then counts down to
     * nextBattleDate.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showBattleNotStarted(nextBattleDate: String) {
        binding.startsInTv.visibility = View.VISIBLE
        binding.daysColumn.visibility = View.GONE
        binding.daysSemicolonTv.visibility = View.GONE
        binding.leaderboardTimerLnr.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_battle_not_started_ellipse)

        binding.waysToEarnOrPrevWinnersTv.text = getString(R.string.previous_winners)
        // The pattern has a literal Z, so input must end in the letter Z. With the format's zone
        // set to UTC, the fields are read as UTC. Input that doesn't match makes parse throw
        // ParseException.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(nextBattleDate)

        // Setting the calendar's zone doesn't change its instant, so c.time.time is the current
        // epoch milliseconds either way.
        val c = Calendar.getInstance()
        c.timeZone = TimeZone.getTimeZone("UTC")

        // This is negative when the date has already passed. CountDownTimer then calls onFinish
        // right away without a tick, and the labels keep whatever they showed before.
        val timeRemaining = date.time - c.time.time
        // Stops the earlier countdown so only one timer writes to the labels.
        battleTimer?.cancel()
        battleTimer = object : CountDownTimer(timeRemaining, 1000) {
            private var days = 0
            private var hours = 0
            private var minutes = 0
            private var seconds = 0

            override fun onTick(millisUntilFinished: Long) {
                // Days come from the whole remainder, and the other units come from modulo. For
                // example, 93,784,000 ms gives 1 day, 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and
                // 93784 % 60 = 4 seconds.
                days = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()
                hours = ((millisUntilFinished / (1000 * 60 * 60)) % 24).toInt()
                minutes = ((millisUntilFinished / (1000 * 60)) % 60).toInt()
                seconds = ((millisUntilFinished / 1000) % 60).toInt()

                // Values are written without zero padding, so five seconds shows as 5, not 05.
                binding.daysTimerTv.text = days.toString()
                binding.hoursTimerTv.text = hours.toString()
                binding.minutesTimerTv.text = minutes.toString()
                binding.secondsTimerTv.text = seconds.toString()
            }

            // Nothing changes at zero: the labels keep the last values written by onTick.
            override fun onFinish() {
            }
        }.start()
    }


    /**
     * Switches the timer to its running look: days shown, every digit, unit and separator label
     * recolored, and the running background set. It then counts down to battleEndDate with the
     * same parsing and arithmetic as showBattleNotStarted.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showBattleStarted(battleEndDate: String) {
        binding.startsInTv.visibility = View.GONE
        binding.daysColumn.visibility = View.VISIBLE
        binding.daysSemicolonTv.visibility = View.VISIBLE


        // One color is resolved once and applied to all eleven labels, so they change together.
        val activeColor = ContextCompat.getColor(requireContext(), R.color.orange)
        binding.daysTimerTv.setTextColor(activeColor)
        binding.daysUnitTv.setTextColor(activeColor)
        binding.daysSemicolonTv.setTextColor(activeColor)
        binding.hoursTimerTv.setTextColor(activeColor)
        binding.hoursUnitTv.setTextColor(activeColor)
        binding.hoursSemicolonTv.setTextColor(activeColor)
        binding.minutesTimerTv.setTextColor(activeColor)
        binding.minutesUnitTv.setTextColor(activeColor)
        binding.minutesSemicolonTv.setTextColor(activeColor)
        binding.secondsTimerTv.setTextColor(activeColor)
        binding.secondsUnitTv.setTextColor(activeColor)

        binding.leaderboardTimerLnr.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.boost_battle_timer_ellipse)


        // In this state, tapping the label only closes the soft keyboard.
        binding.waysToEarnOrPrevWinnersTv.setOnClickListener {
            requireView().let(::hideKeyboard)
        }
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(battleEndDate)

        val c = Calendar.getInstance()
        c.timeZone = TimeZone.getTimeZone("UTC")

        // An end date already in the past makes this negative, so the timer finishes at once and
        // no tick rewrites the labels.
        val timeRemaining = date.time - c.time.time
        battleTimer?.cancel()
        battleTimer = object : CountDownTimer(timeRemaining, 1000) {
            private var days = 0
            private var hours = 0
            private var minutes = 0
            private var seconds = 0

            override fun onTick(millisUntilFinished: Long) {

                // Same split as the not-started countdown: for example, 3,661,000 ms shows 0 days,
                // 1 hour, 1 minute, 1 second.
                days = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()
                hours = ((millisUntilFinished / (1000 * 60 * 60)) % 24).toInt()
                minutes = ((millisUntilFinished / (1000 * 60)) % 60).toInt()
                seconds = ((millisUntilFinished / 1000) % 60).toInt()

                binding.daysTimerTv.text = days.toString()
                binding.hoursTimerTv.text = hours.toString()
                binding.minutesTimerTv.text = minutes.toString()
                binding.secondsTimerTv.text = seconds.toString()
            }

            override fun onFinish() {
            }
        }.start()
    }


    /**
     * Writes rank, name and score into both the sticky row and the in-list row, so the two always
     * match. Both avatar loads share one GlideUrl that carries authorization and API key headers.
     */
    private fun setUserInfo(rank: String, name: String, score: String, avatarUrl: String) {
        // The token is read at this moment, so a call made before onCreate's coroutine has stored
        // it builds the header without a token value.
        val headers = LazyHeaders.Builder()
            .addHeader("Authorization", "boostone token=$token")
            .addHeader("x-api-key", apiKey)
            .build()
        val glideUrl = GlideUrl(avatarUrl, headers)

        binding.currentUser.rankText.text = rank
        binding.currentUser.nameText.text = name
        binding.currentUser.scoreText.text = score
        // circleCrop crops the avatar to a circle. requireContext throws IllegalStateException if
        // the fragment is no longer attached.
        Glide.with(requireContext())
            .load(glideUrl)
            .circleCrop()
            .into(binding.currentUser.avatarImage)

        binding.currentUserInList.rankText.text = rank
        binding.currentUserInList.nameText.text = name
        binding.currentUserInList.scoreText.text = score
        Glide.with(requireContext())
            .load(glideUrl)
            .circleCrop()
            .into(binding.currentUserInList.avatarImage)
    }

    /**
     * Replaces the loading shimmer with the live-competition texts and the settings icon.
     */
    private fun showLeaderboardContent() {
        binding.theCompetitionIsLiveTv.visibility = View.VISIBLE
        binding.comeBackSoonTv.visibility = View.VISIBLE
        (binding.leaderboardShimmer.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
        binding.leaderboardSettingsIcon.visibility = View.VISIBLE
    }

    /**
     * Shows the error frame and sizes its card to 51.7% of the display's pixel height. The result
     * is in pixels: for example, 2400 px gives 1240.8, truncated to 1240.
     */
    private fun resizeCard() {
        binding.niceWorkErrorFrameLayout.visibility = View.VISIBLE
        val density = resources.displayMetrics.heightPixels
        val heightDp = density * 0.517f
        (binding.niceWorkErrorLayout.card as CardView).layoutParams.height = heightDp.toInt()
    }


    /**
     * Registers every result observer against viewLifecycleOwner, so they stop when the view is
     * destroyed. For a successful user, exactly one branch runs: onboarding, first leaderboard, or
     * challenge fallback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().userRepository.getUser().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val user = result.data as User
                if (user.profile?.avatar == null && user.profile?.username == null) {
                    (activity as HomeActivity).hideBottomNavigation(8)
                    // Onboarding is chosen when both fields are null, which also covers a null
                    // profile, since the safe calls then yield null.
                    AnalyticsUtils.trackScreen(analyticsTracker, AnalyticsPage.BOOST_BATTLE_GET_STARTED)
                    // Starts the onboarding with the intro popup; every handler below moves
                    // between the overlay layouts.
                    setLayoutVisibleAndFocusable(binding.leaderboardPopup, true)
                    binding.popup.boostBattleText.paint.shader =
                        GradientUtils.createGradient(binding.popup.boostBattleText, getString(R.string.boost_battle))
                    binding.popup.getStartedBtn.setOnClickListener {
                        setLayoutVisibleAndFocusable(binding.leaderboardPopup, false)
                        setLayoutVisibleAndFocusable(binding.leaderboardSelectUsername, true)
                    }
                    // Any edit hides the unavailable-name message, and submit stays enabled only
                    // while the text isn't blank.
                    binding.usernamePopup.usernameInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            binding.usernamePopup.usernameNotAvailable.isVisible = false
                        }

                        override fun afterTextChanged(s: Editable?) {
                            binding.usernamePopup.submitBtn.isEnabled = !s.isNullOrBlank()
                        }
                    })
                    // Both buttons stay disabled while validation runs. Only the invalid-name
                    // branch of the usernameValidation observer enables them again.
                    binding.usernamePopup.submitBtn.setOnClickListener {
                        binding.usernamePopup.submitBtn.isEnabled = false
                        binding.usernamePopup.backBtn.isEnabled = false
                        getViewModel().validateUsername(binding.usernamePopup.usernameInput.text.toString())
                    }
                    // Closing the success popup ends the onboarding.
                    binding.successPopup.okButton.setOnClickListener {
                        setLayoutVisibleAndFocusable(binding.leaderboardSuccessPopup, false)
                        (activity as HomeActivity).hideBottomNavigation(0)
                    }
                    // Going through the back-press dispatcher lets any registered back callbacks
                    // run before the default back action.
                    binding.popup.exit.setOnClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    binding.usernamePopup.backBtn.setOnClickListener {
                        setLayoutVisibleAndFocusable(binding.leaderboardSelectUsername, false)
                        setLayoutVisibleAndFocusable(binding.leaderboardPopup, true)
                    }
                    binding.avatarPopup.exit.setOnClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                } else if (!user.leaderboards.isNullOrEmpty()) {
                    // Only the first leaderboard in the list is used, and it is loaded by its
                    // leaderboard id.
                    binding.leaderboardSettingsIcon.isVisible = true
                    val leaderboard = user.leaderboards[0]
                    getViewModel().loadLeaderboard(leaderboard.leaderboard.id)
                    // The ranking, rank, points and dates come from the user's own leaderboard
                    // entry, while the name and avatar come from the profile in the loaded result.
                    getViewModel().leaderboardResult.observe(viewLifecycleOwner) { leaderboardResult ->
                        if (leaderboardResult is Resource.Success) {
                            profile = leaderboardResult.data as LeaderboardProfileDO
                            showLeaderboardContent()
                            // the ranking and the battle's timer, from the user's leaderboard
                            val leaders = leaderboard.leaderboard.leaders
                            // The position is looked up in the unsorted leaders by the profile's
                            // username. A null username becomes an empty string, which usually
                            // matches no one and gives 0.
                            setupTopLeaderboard(leaders, findPositionByName(profile.username.orEmpty(), leaders))
                            setUserInfo(leaderboard.rank.toString(), profile.username.orEmpty(), leaderboard.points.toString(), profile.avatar.orEmpty())
                            // A non-empty nextStartTime means the battle hasn't started, so the
                            // countdown targets its start. Otherwise it targets endTime.
                            if (leaderboard.leaderboard.nextStartTime.isNotEmpty()) showBattleNotStarted(leaderboard.leaderboard.nextStartTime) else showBattleStarted(leaderboard.leaderboard.endTime)
                        }
                        if (leaderboardResult is Resource.Error) {
                            resizeCard()
                        }
                    }
                } else if (!user.challenges.isNullOrEmpty()) {
                    // Runs only when there is no leaderboard but there are challenges.
                    binding.leaderboardSettingsIcon.isVisible = true
                    // falls back to the first challenge when no boost battle is listed
                    var position = user.challenges.indexOfFirst { it.type == "boost-battle" }
                    if (position < 0) {
                        position = 0
                    }
                    // Uses the first link of the chosen challenge. A null links list skips
                    // loading, but an empty one makes get(0) throw IndexOutOfBoundsException.
                    val href = user.challenges[position].links?.get(0)?.href
                    if (href != null) {
                        // The link's href goes to the same loadLeaderboard that the branch above
                        // calls with an id.
                        getViewModel().loadLeaderboard(href)
                        getViewModel().leaderboardResult.observe(viewLifecycleOwner) { leaderboardResult ->
                            if (leaderboardResult is Resource.Success) {
                                profile = leaderboardResult.data as LeaderboardProfileDO
                                showLeaderboardContent()
                            }
                            if (leaderboardResult is Resource.Error) {
                                resizeCard()
                            }
                        }
                    }
                }
                // A non-empty user id is written to leaderboardPrefs on every successful user
                // result, whichever branch ran.
                if (!user.id.isNullOrEmpty()) {
                    leaderboardPrefs.saveUserId(user.id)
                    Log.e("LeaderboardId", leaderboardPrefs.getUserId().toString())
                }
            }
        }
        // A saved avatar and username close the avatar overlay and open the success popup.
        getViewModel().updateProfileResult.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                setLayoutVisibleAndFocusable(binding.leaderboardSelectAvatar, false)
                setLayoutVisibleAndFocusable(binding.leaderboardSuccessPopup, true)
            }
            if (result is Resource.Error) {
                resizeCard()
            }
        }
        // Valid names move the flow from the username overlay to the avatar overlay. Invalid names
        // restore the buttons and show the unavailable message.
        getViewModel().usernameValidation.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                if ((result.data as ProfileNameValidateResponseTO).isValidUsername) {
                    setLayoutVisibleAndFocusable(binding.leaderboardSelectUsername, false)
                    setLayoutVisibleAndFocusable(binding.leaderboardSelectAvatar, true)
                    // The name is captured before the input is cleared, so the composable gets the
                    // submitted text rather than an empty one.
                    val username = binding.usernamePopup.usernameInput.text.toString()
                    binding.usernamePopup.usernameInput.text?.clear()
                    binding.avatarPopup.leaderboardPopupNo2.isVisible = true
                    binding.avatarPopup.exit.text = getString(R.string.exit)
                    binding.avatarPopup.avatarText.paint.shader =
                        GradientUtils.createGradient(binding.avatarPopup.avatarText, getString(R.string.select_avatar))
                    hideKeyboard(view)
                    // setContent replaces any earlier composition in this view with one bound to
                    // the captured name.
                    binding.avatarPopup.composeView.setContent {
                        UsernameSelectionContent(username)
                    }
                } else {
                    // Re-enables the buttons that the submit handler disabled, so the user can
                    // edit and try again.
                    binding.usernamePopup.submitBtn.isEnabled = true
                    binding.usernamePopup.backBtn.isEnabled = true
                    binding.usernamePopup.submitBtn.setBackgroundResource(R.drawable.button_background_ripple_effect)
                    binding.usernamePopup.usernameNotAvailable.isVisible = true
                }
            }
            if (result is Resource.Error) {
                resizeCard()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Visibility, focusability and clickability switch together. A clickable visible overlay
     * consumes touches, so views behind it don't receive them, and GONE also removes it from
     * layout.
     */
    private fun setLayoutVisibleAndFocusable(layout: RelativeLayout, isVisible: Boolean) {
        layout.visibility = if (isVisible) View.VISIBLE else View.GONE
        layout.isFocusable = isVisible
        layout.isClickable = isVisible
    }

    /**
     * Inflates without a parent and binds each child by id. The do-while(false) acts as a
     * breakable block: each lookup first records its id in missingId, and a null result breaks out
     * to the throw at the end. For example, a layout without days_column throws with that
     * resource's name.
     */
    override fun inflateBinding(): LeaderboardBinding {
        val view = layoutInflater.inflate(R.layout.fragment_leaderboard, null, false)
        // Starts at the first id looked up, so a failure on that very lookup still reports the
        // right name.
        var missingId = R.id.avatar_popup
        do {
            val avatarPopupView = ViewBindings.findChildViewById<View>(view, R.id.avatar_popup) ?: break
            val avatarPopup = AvatarPopupBinding.bind(avatarPopupView)
            missingId = R.id.boost_battle_tv
            val boostBattleTv =
                ViewBindings.findChildViewById<DishTextViewBoldFont>(view, R.id.boost_battle_tv) ?: break
            missingId = R.id.come_back_soon_tv
            val comeBackSoonTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.come_back_soon_tv) ?: break
            missingId = R.id.current_user
            val currentUserView = ViewBindings.findChildViewById<View>(view, R.id.current_user) ?: break
            val currentUser = UserRowBinding.bind(currentUserView)
            missingId = R.id.current_user_in_list
            val currentUserInListView =
                ViewBindings.findChildViewById<View>(view, R.id.current_user_in_list) ?: break
            val currentUserInList = UserRowBinding.bind(currentUserInListView)
            missingId = R.id.days_column
            val daysColumn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.days_column) ?: break
            missingId = R.id.days_semicolon_tv
            val daysSemicolonTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.days_semicolon_tv) ?: break
            missingId = R.id.days_timer_tv
            val daysTimerTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.days_timer_tv) ?: break
            missingId = R.id.days_unit_tv
            val daysUnitTv = ViewBindings.findChildViewById<TextView>(view, R.id.days_unit_tv) ?: break
            missingId = R.id.earn_more_coins_than_tv
            val earnMoreCoinsThanTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.earn_more_coins_than_tv) ?: break
            missingId = R.id.hours_semicolon_tv
            val hoursSemicolonTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.hours_semicolon_tv) ?: break
            missingId = R.id.hours_timer_tv
            val hoursTimerTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.hours_timer_tv) ?: break
            missingId = R.id.hours_unit_tv
            val hoursUnitTv = ViewBindings.findChildViewById<TextView>(view, R.id.hours_unit_tv) ?: break
            missingId = R.id.leaderboard_header_lnr
            // The result isn't kept, but a missing view still breaks out and throws, so this
            // lookup only checks that the view is present.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.leaderboard_header_lnr) ?: break
            missingId = R.id.leaderboard_popup
            val leaderboardPopup =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.leaderboard_popup) ?: break
            missingId = R.id.leaderboard_rv
            val leaderboardRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.leaderboard_rv) ?: break
            missingId = R.id.leaderboard_rv2
            val leaderboardRv2 = ViewBindings.findChildViewById<RecyclerView>(view, R.id.leaderboard_rv2) ?: break
            missingId = R.id.leaderboard_select_avatar
            val leaderboardSelectAvatar =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.leaderboard_select_avatar) ?: break
            missingId = R.id.leaderboard_select_username
            val leaderboardSelectUsername =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.leaderboard_select_username) ?: break
            missingId = R.id.leaderboard_settings_icon
            val leaderboardSettingsIcon =
                ViewBindings.findChildViewById<ImageView>(view, R.id.leaderboard_settings_icon) ?: break
            missingId = R.id.leaderboard_shimmer
            val leaderboardShimmerView =
                ViewBindings.findChildViewById<View>(view, R.id.leaderboard_shimmer) ?: break
            // The cast requires the shimmer view to be a ShimmerFrameLayout, otherwise it throws
            // ClassCastException.
            val leaderboardShimmer = ShimmerBinding(leaderboardShimmerView as ShimmerFrameLayout, 2)
            missingId = R.id.leaderboard_success_popup
            val leaderboardSuccessPopup =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.leaderboard_success_popup) ?: break
            missingId = R.id.leaderboard_sv
            val leaderboardSv = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.leaderboard_sv) ?: break
            missingId = R.id.leaderboard_timer_lnr
            val leaderboardTimerLnr =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.leaderboard_timer_lnr) ?: break
            missingId = R.id.minutes_semicolon_tv
            val minutesSemicolonTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.minutes_semicolon_tv) ?: break
            missingId = R.id.minutes_timer_tv
            val minutesTimerTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.minutes_timer_tv) ?: break
            missingId = R.id.minutes_unit_tv
            val minutesUnitTv = ViewBindings.findChildViewById<TextView>(view, R.id.minutes_unit_tv) ?: break
            missingId = R.id.niceWorkErrorFrameLayout
            val niceWorkErrorFrameLayout =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.niceWorkErrorFrameLayout) ?: break
            missingId = R.id.nice_work_error_layout
            val niceWorkErrorLayoutView =
                ViewBindings.findChildViewById<View>(view, R.id.nice_work_error_layout) ?: break
            val niceWorkErrorLayout = NiceWorkErrorBinding.bind(niceWorkErrorLayoutView)
            missingId = R.id.popup
            val popupView = ViewBindings.findChildViewById<View>(view, R.id.popup) ?: break
            // The popup's children are looked up in their own breakable block with their own
            // missing id. A break here leaves only this inner loop and leaves popupBinding null.
            var popupMissingId = R.id.boost_battle
            var popupBinding: PopupBinding? = null
            do {
                val boostBattle = ViewBindings.findChildViewById<LinearLayout>(popupView, R.id.boost_battle) ?: break
                popupMissingId = R.id.boost_battle_text
                val boostBattleText =
                    ViewBindings.findChildViewById<DishTextViewBoldFont>(popupView, R.id.boost_battle_text) ?: break
                popupMissingId = R.id.exit
                val exit = ViewBindings.findChildViewById<DishTextViewBoldFont>(popupView, R.id.exit) ?: break
                popupMissingId = R.id.get_started_btn
                val getStartedBtn =
                    ViewBindings.findChildViewById<DishButtonBoldFont>(popupView, R.id.get_started_btn) ?: break
                popupMissingId = R.id.p1
                val p1 = ViewBindings.findChildViewById<TextView>(popupView, R.id.p1) ?: break
                popupMissingId = R.id.p2
                val p2 = ViewBindings.findChildViewById<TextView>(popupView, R.id.p2) ?: break
                popupMissingId = R.id.p3
                val p3 = ViewBindings.findChildViewById<TextView>(popupView, R.id.p3) ?: break
                popupMissingId = R.id.popup_no
                val popupNo = ViewBindings.findChildViewById<LinearLayout>(popupView, R.id.popup_no) ?: break
                popupBinding = PopupBinding(
                    popupView as RelativeLayout,
                    boostBattle,
                    boostBattleText,
                    exit,
                    getStartedBtn,
                    p1,
                    p2,
                    p3,
                    popupNo
                )
            } while (false)
            // A null binding here means an inner lookup failed, so the error names the popup's
            // missing child rather than an id from the outer block.
            val popup = popupBinding ?: throw NullPointerException(
                "Missing required view with ID: " + popupView.resources.getResourceName(popupMissingId)
            )
            missingId = R.id.seconds_timer_tv
            val secondsTimerTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.seconds_timer_tv) ?: break
            missingId = R.id.seconds_unit_tv
            val secondsUnitTv = ViewBindings.findChildViewById<TextView>(view, R.id.seconds_unit_tv) ?: break
            missingId = R.id.starts_in_tv
            val startsInTv =
                ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.starts_in_tv) ?: break
            missingId = R.id.success_popup
            val successPopupView = ViewBindings.findChildViewById<View>(view, R.id.success_popup) ?: break
            val successPopup = UserRowBinding.bindSuccessPopup(successPopupView)
            missingId = R.id.the_competition_is_live_tv
            val theCompetitionIsLiveTv =
                ViewBindings.findChildViewById<DishTextViewBoldFont>(view, R.id.the_competition_is_live_tv) ?: break
            missingId = R.id.timer_content_lnr
            val timerContentLnr =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.timer_content_lnr) ?: break
            missingId = R.id.timer_shimmer_lnr
            val timerShimmerLnr =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.timer_shimmer_lnr) ?: break
            missingId = R.id.tv_leaderboard_text
            ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.tv_leaderboard_text) ?: break
            missingId = R.id.username_popup
            val usernamePopupView = ViewBindings.findChildViewById<View>(view, R.id.username_popup) ?: break
            val usernamePopup = UsernamePopupBinding.bind(usernamePopupView)
            missingId = R.id.ways_to_earn_or_prev_winners_tv
            val waysToEarnOrPrevWinnersTv =
                ViewBindings.findChildViewById<DishTextViewBoldFont>(view, R.id.ways_to_earn_or_prev_winners_tv)
                    ?: break
            // Reached only when every lookup succeeded. The root must be a RelativeLayout,
            // otherwise the cast throws.
            return LeaderboardBinding(
                view as RelativeLayout,
                avatarPopup,
                boostBattleTv,
                comeBackSoonTv,
                currentUser,
                currentUserInList,
                daysColumn,
                daysSemicolonTv,
                daysTimerTv,
                daysUnitTv,
                earnMoreCoinsThanTv,
                hoursSemicolonTv,
                hoursTimerTv,
                hoursUnitTv,
                leaderboardPopup,
                leaderboardRv,
                leaderboardRv2,
                leaderboardSelectAvatar,
                leaderboardSelectUsername,
                leaderboardSettingsIcon,
                leaderboardShimmer,
                leaderboardSuccessPopup,
                leaderboardSv,
                leaderboardTimerLnr,
                minutesSemicolonTv,
                minutesTimerTv,
                minutesUnitTv,
                niceWorkErrorFrameLayout,
                niceWorkErrorLayout,
                popup,
                secondsTimerTv,
                secondsUnitTv,
                startsInTv,
                successPopup,
                theCompetitionIsLiveTv,
                timerContentLnr,
                timerShimmerLnr,
                usernamePopup,
                waysToEarnOrPrevWinnersTv
            )
        } while (false)
        // Reached only through a break, with missingId naming the first view not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Recomposes on each avatar images emission. Loading shows the progress view, a non-empty
     * success stores the images and shows the grid, and an error shows the error card. Every
     * non-null value ends with resetAvatarState on the view model.
     */
    @Composable
    fun UsernameSelectionContent(username: String) {
        // The value is null until the LiveData first emits, and nothing is drawn then.
        val value = getViewModel().avatarImagesResult.observeAsState().value
        if (value != null) {
            if (value is Resource.Loading) {
                AvatarPickerContent()
            }
            if (value is Resource.Success) {
                // A successful but empty image list draws nothing.
                if ((value.data as AvatarImages).images.isNotEmpty()) {
                    // The images are stored on the view model so AvatarGridContent and the
                    // continue button read the same list.
                    getViewModel().avatarImages = (value.data as AvatarImages).images
                    AvatarGridContent(username)
                }
            }
            if (value is Resource.Error) {
                resizeCard()
            }
            getViewModel().resetAvatarState()
        }
    }

    /**
     * Shows the avatars in a four-column grid of 80 dp circles, with the tapped one drawn in the
     * selected border color. Once an avatar is chosen, the continue button sends the username and
     * that avatar to updateProfile, whose result the observer in onViewCreated handles.
     */
    @Composable
    fun AvatarGridContent(username: String) {
        val avatars = getViewModel().avatarImages
        val selectedColor = ComposeColor(0xFF2AC769)
        val unselectedColor = ComposeColor(0xFFFFFF)
        val borderColor = remember { mutableStateOf(unselectedColor) }
        // null means nothing is selected yet. remember keeps the choice across recompositions of
        // this composable.
        val selectedIndex = remember { mutableStateOf<Int?>(null) }

        if (getViewModel().avatarImages != null) {
            LazyVerticalGrid(columns = GridCells.Fixed(4)) {
                // A null list gives zero items.
                items(avatars?.size ?: 0) { index ->
                    val isSelected = selectedIndex.value == index
                    AsyncImage(
                        model = avatars?.get(index),
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .border(2.dp, if (isSelected) selectedColor else borderColor.value, CircleShape)
                            .clickable {
                                // Writing the state triggers recomposition, so only the tapped
                                // index gets the selected color. For example, tapping 2 and then 5
                                // leaves only 5 highlighted.
                                selectedIndex.value = index
                                borderColor.value = unselectedColor
                            }
                    )
                }
            }
        }
        // The button is enabled during composition once a selection exists, and nothing here
        // disables it again.
        if (selectedIndex.value != null) {
            binding.avatarPopup.continueBtn.isEnabled = true
            binding.avatarPopup.continueBtn.setBackgroundResource(R.drawable.button_background_ripple_effect)
        }
        // The listener is set again on every composition and reads the selection when clicked.
        binding.avatarPopup.continueBtn.setOnClickListener {
            // A click with no selection, or with an index the list doesn't hold, does nothing.
            val index = selectedIndex.value ?: return@setOnClickListener
            val avatar = avatars?.get(index) ?: return@setOnClickListener
            getViewModel().updateProfile(username, avatar)
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
