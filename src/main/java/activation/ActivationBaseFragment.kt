package activation

import activationflow.ActivationViewModel
import activationflow.ExitAction
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import org.koin.android.ext.android.inject
import session.SessionStore
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tracking.ActivationScreen
import utils.FragmentNavigator
import com.albebex.wireless.boostone.ui.screens.activation.fragments.DialogMessage
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.screens.activation.fragments.ChangeNumberFragment

/**
 * A screen of ActivationActivity: inflates its binding with [inflater], binds it in [bindView], reports itself to
 * analytics as [screen], and ends its step through the line's flow ([finishStep], [exit]).
 */
abstract class ActivationBaseFragment<B : ViewBinding>(private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    Fragment() {

    /**
     * Holds a binding only between onCreateView and onDestroyView; onViewCreated relies on it not
     * being null.
     */
    private var viewBinding: B? = null
    private val analyticsTracker: AnalyticsTracker by inject()
    private val sessionStore: SessionStore by inject()
    private val sharedModel: ActivationViewModel by activityViewModel()

    /** The screen as analytics names it; none for a screen that is not tracked. */
    open val screen: ActivationScreen? get() = trackingScreen()

    /** The screen as analytics names it (the shipment screens name it so). */
    open fun trackingScreen(): ActivationScreen? = activationScreen()

    /**
     * Default of trackingScreen; null means onResume sends no screen view.
     */
    open fun activationScreen(): ActivationScreen? = null

    /** The title of the screen in the activity's window. */
    open val title: String? get() = screenTitle()

    /**
     * Default of title; null leaves the window title as the previous screen set it.
     */
    open fun screenTitle(): String? = null

    /** Whether the activity's toolbar shows over this screen. */
    open val hasToolbar: Boolean = true

    /** Whether the toolbar's back arrow shows over this screen. */
    open val isBackVisible: Boolean get() = true

    /** Whether the screen offers to go back. */
    open fun shouldShowBack(): Boolean = hasNavigation()

    /**
     * Default of shouldShowBack.
     */
    open fun hasNavigation(): Boolean = true

    /** Whether the screen is a step of an Amazon customer's setup. */
    open fun isAmazonFlow(): Boolean = false

    /** Whether the system back leaves this screen. */
    open fun isBackNavigationEnabled(): Boolean = true

    /** Analytics data about the page, sent with its screen view. */
    val contextData: MutableList<Map<String, Any>> = mutableListOf()

    open fun B.bindView(savedInstanceState: Bundle?) {}

    /** Binds the screen's views (the shipment screens bind them here rather than in [bindView]). */
    open fun onBindingReady(binding: B, savedInstanceState: Bundle?) {}

    /**
     * attachToRoot is false because the fragment manager adds the root to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView runs first, then onBindingReady, both with the same binding and once per
        // created view.
        viewBinding!!.bindView(savedInstanceState)
        onBindingReady(viewBinding!!, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a screen above restores this screen's title,
        // up arrow and screen view.
        title?.let { requireActivity().title = it }
        // The up arrow shows only when all three hooks allow it.
        activationActivity().supportActionBar?.setDisplayHomeAsUpEnabled(isBackVisible && shouldShowBack() && isBackNavigationEnabled())
        // Only the first entry of contextData is sent, as its toString; an empty list sends null.
        screen?.let { analyticsTracker.trackScreen(it, contextData.firstOrNull()?.toString()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views while it stays on the back stack without them.
        viewBinding = null
    }

    /**
     * Throws ClassCastException when the host is not ActivationActivity.
     */
    fun activationActivity(): ActivationActivity = requireActivity() as ActivationActivity

    fun activationViewModel(): ActivationViewModel = sharedModel

    fun analytics(): AnalyticsTracker = analyticsTracker

    fun navigate(destinationId: Int, args: Bundle? = null) = findNavController().navigate(destinationId, args)

    fun navigateToFragment(navigator: FragmentNavigator) = navigate(navigator.destinationId, navigator.args)

    /**
     * Opens the screen that analytics names [target] with [args]: a line's trade-in, or changing the phone of the line
     * in [args] (the activity's change-phone flow). The line's plan, device and payments screens are in no file.
     */
    fun navigateTo(target: ActivationScreen, args: Bundle) {
        when (target) {
            ActivationScreen.ActivationTradeIn -> navigate(com.albebex.wireless.boostone.R.id.manageTradeInFragment, args)
            // Does nothing without a Subscription under SUBSCRIPTION_KEY; reports this screen as
            // the origin, or target when this screen is untracked.
            ActivationScreen.ActivationChangeNumber -> args.getParcelable<Subscription>(ChangeNumberFragment.SUBSCRIPTION_KEY)?.let { line ->
                activationActivity().onLineAction(line, activationflow.LineAction.SHOW_CHANGE_PHONE, screen ?: target)
            }
            else -> Unit
        }
    }

    fun bundify(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** Back to the first screen of the graph. */
    fun popToRoot() {
        // inclusive false keeps the start destination on the stack.
        findNavController().popBackStack(findNavController().graph.startDestinationId, false)
    }

    /**
     * A smallest width of 600dp or more counts as a tablet.
     */
    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /** Ends this step: the line's flow decides the next one. */
    fun finishStep(action: ExitAction) {
        // the card step opens the card form in the activation
        if (action == ExitAction.ADD_PAYMENT_METHOD || action == ExitAction.AMAZON_PAYMENT) {
            // These two actions never reach the line's flow; the card form is told it is part of
            // the activation.
            return navigate(R.id.addPaymentMethodFragment, bundleOf("IS_ACTIVATION_FLOW" to true))
        }
        // Without a line flow there is no next step, so home opens and the activation ends.
        activationViewModel().lineFlow?.onAction(action) ?: activationActivity().launchHomeAndFinish()
    }

    fun exit(action: ExitAction = ExitAction.EXIT) = finishStep(action)

    /** Hands [message] to the activation: a link to open. */
    fun sendMessage(message: DialogMessage) {
        when (message) {
            DialogMessage.OpenPreActivationLink ->
                navigation.FragmentNavigator.openUrl(requireActivity(), activationViewModel().remoteConfig.remoteConfig.getString("esim_pre_activation_url"))
        }
    }

    /**
     * Logged in only means a session token is stored.
     */
    fun isLoggedIn(): Boolean = sessionStore.token != null

    /** The end icon of an input: puts the cursor in its field and opens the keyboard. */
    fun showKeyboardCounter(view: View) {
        // An end icon sits two levels inside its TextInputLayout; a TextInputLayout itself also
        // works, and any other view does nothing.
        val field = (view.parent?.parent as? TextInputLayout ?: view as? TextInputLayout)?.editText ?: return
        // Focus first: the keyboard opens only for the focused field.
        field.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, 0)
    }
}
