/*
 * Runs the account screen: the view subscribes to the view model's state and event flows, then
 * asks it to load the account. Each state emission is kept in `state` and drives the loading
 * overlay, the bill dialog, the first reveal of the content and the autopay prompt. onResume wires
 * the clicks, the app links list, the delinquent banner and the status bar from that stored state,
 * so a state must already have been emitted. User actions go back as dispatched intents, and
 * OpenActivity events return through an activity-result launcher whose OK result triggers a
 * refresh.
 */
package com.albebex.wireless.ui.screens.account

import accountscreen.AccountState
import accountscreen.AccountViewModel
import accountscreen.BillDetailsDialogFragment
import accountscreen.BillDialogCancelled
import accountscreen.GoToPaymentView
import accountscreen.LoadAccount
import accountscreen.LoadAccountFragmentView
import accountscreen.OpenActivity
import accountscreen.OpenAddMissingEmail
import accountscreen.OpenContactSupport
import accountscreen.OpenLines
import accountscreen.RefreshAccount
import accountscreen.TrackScreen
import tracking.ScreenName
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import applinks.AppLinksAdapter
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.BillDetails
import com.albebex.wireless.model.remoteconfig.SettingsDO
import base.BaseActivity as BoostBaseActivity
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import databinding.ConfirmDialogBinding
import databinding.FragmentAccountBinding
import decorations.SpacingItemDecoration
import dialogs.showAutoPayWarningDialog
import flows.collectIn
import extensions.setPaymentText
import com.squareup.moshi.Moshi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import am.WindowUtils.styleWindow as configureWindow

class AccountFragment : Fragment() {

    private val moshi: Moshi by inject()


    /**
     * Guards the one-time reveal of the content per created view; while it is false, a non-loading
     * state leaves the overlay in place.
     */
    private var hasLoaded = false

    private val viewModel by viewModel<AccountViewModel>()
    /**
     * Assigned only inside the state collector; reading it in onResume or setupAppLinks before the
     * first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var state: AccountState

    private lateinit var binding: FragmentAccountBinding
    private lateinit var rootView: RelativeLayout

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        StartActivityForResult(),
    ) {
        // Only RESULT_OK reloads the account; cancelled or other result codes are ignored.
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.dispatch(RefreshAccount)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // a view made again (back from another destination of the home) shows the loaded state again
        hasLoaded = false
        binding = FragmentAccountBinding.inflate(layoutInflater)

        rootView = binding.root

        viewModel.state().collectIn(viewLifecycleOwner) { newState ->
            state = newState

            // The branches keep the overlay up until the first complete load. For example,
            // loading=true shows it, and a later loading=false with loadComplete=false keeps it
            // because hasLoaded is still false. Then loadComplete=true hides it in the branch
            // below.
            if (newState.loading) {
                setLoading(true)
            } else if (hasLoaded) {
                setLoading(false)
            }

            // Every emission that carries bill details opens another dialog; the dialog's cancel
            // callback reports BillDialogCancelled back to the view model.
            newState.billDetails?.let { billDetails ->
                binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
                showBillDialog(billDetails)
            }

            // Runs once per view: hasLoaded is set first, so later emissions skip the shimmer and
            // content reveal.
            if (newState.loadComplete && !hasLoaded) {
                hasLoaded = true
                binding.accountlistShimmerItem.root.visibility = View.GONE
                showContent()
                setLoading(false)

                if (newState.autopayEnabled) {
                    binding.enableAutopayCv.visibility = View.GONE
                }
            }

            // Checked on every emission, so each state with autoPayStatus set opens the payment
            // prompt again.
            if (newState.autoPayStatus) {
                showPaymentOptions()
            }
        }

        // Only OpenActivity is handled here; every other event type falls through and is ignored.
        viewModel.events.collectIn(viewLifecycleOwner) { viewModelEvent ->
            when (viewModelEvent) {
                is OpenActivity -> activityLauncher.launch(viewModelEvent.intent)
                else -> {}
            }
        }

        // Dispatched after both collectors are attached, so the states that follow from the load
        // reach this view.
        viewModel.dispatch(LoadAccount)


        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }


    override fun onResume() {
        super.onResume()

        // Listeners are reassigned on each resume, replacing those from the previous resume.
        binding.addMissingEmail.setOnClickListener {viewModel.dispatch(OpenAddMissingEmail)}

        binding.cvPlan.setOnClickListener {
            findNavController().navigate(R.id.action_global_plan_fragment)
        }
        binding.viewLinesBtn.setOnClickListener {
            viewModel.dispatch(OpenLines)
        }
        binding.settingsMyaccount.setOnClickListener {
            findNavController().navigate(R.id.action_global_settings_fragment)
        }
        binding.contactSupportMyaccount.setOnClickListener {
            viewModel.dispatch(OpenContactSupport)
        }
        val scrollGreyLine = binding.scrollGreyLine
        // shows the divider under the header once the content is scrolled
        binding.slAll.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                scrollGreyLine.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
            },
        )
        setupAppLinks()

        binding.settingsMyaccount.visibility = View.VISIBLE



        binding.contactSupportMyaccount.visibility = View.VISIBLE


        // The cast requires the host activity to be a BoostBaseActivity; any other host throws
        // ClassCastException.
        if (state.isDelinquent) {
            (activity as BoostBaseActivity).setPaymentText(
                    binding.delinquentAccount.delinquentText,
                    getString(R.string.pay_now)
                )

            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener {

                viewModel.dispatch(LoadAccountFragmentView)
            }
        }

        // status bar color
        requireActivity().apply {
            // The colour is resolved with the fragment's theme. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // must be set for statusBarColor to take effect.
            val color = resources.getColor(R.color.background, this@AccountFragment.context?.theme)
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color
            }
        }
        viewModel.dispatch(TrackScreen(screenName = ScreenName.MyAccount))
        // Restyles the bill card button as a solid Activate button with white text.
        if (state.showActivate){
            binding.myAccountCardsItem.billCardBtn.text = activity?.resources?.getString(R.string.activate)
            binding.myAccountCardsItem.billCardBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_round_solid_selector)
            binding.myAccountCardsItem.billCardBtn.setTextColor(resources.getColor(R.color.white, context?.theme))
        }
        if (state.refreshRequested){
            viewModel.dispatch(RefreshAccount)
        }
        // When updateAddMissingEmail is false, the prompt keeps whatever visibility it had.
        if(state.updateAddMissingEmail) {
            binding.addMissingEmail.apply {
                val visibility = if (!state.showAddMissingEmail) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                this.visibility = visibility
            }
        }
    }

    private fun BillDetails.billDate(): String? {
        return billingDate
    }

    /**
     * Returns the amount still owed as text. For example, billTotal 50.0 and applicableFunds 20.0
     * give "30.0", and equal values give "0". A null billTotal returns null, so the dialog gets no
     * billAmount key.
     */
    private fun BillDetails.billAmount(): String? {
        (billTotal)?.let {
            return if (it.value == this.applicableFunds.value) {
                "0"
            } else {
                "${this.billTotal.value.minus(this.applicableFunds.value)}"
            }
        }
        return null
    }

    /**
     * Falls back to 0.0 when there is no billTotal, so the Elvis default in the bundle is not
     * reached.
     */
    private fun BillDetails.totalAmount(): Double? {
        (billTotal)?.let {
            return it.value
        }
        return 0.0
    }

    private fun BillDetails.applicableFunds(): Double? {
        return this.applicableFunds.value
    }

    /**
     * The dialog reads these four keys from its arguments; amounts are passed as Doubles and the
     * date as a possibly null String.
     */
    private fun showBillDialog(billDetails: BillDetails) {
        val bundle = Bundle().apply {
            // the amount is only passed when the bill has a total
            billDetails.billAmount()?.let { putString("billAmount", it) }
            putString("billDate", billDetails.billDate())
            putDouble("totalAmount", billDetails.totalAmount() ?: 0.0)
            putDouble("applicableFunds", billDetails.applicableFunds() ?: 0.0)
        }
        // Shown through the parent fragment manager, using the dialog's own tag, which stays null
        // until the dialog has been added.
        val dialogFragment = BillDetailsDialogFragment {
            viewModel.dispatch(BillDialogCancelled)
        }
        dialogFragment.apply {
            arguments = bundle
            show(
                this@AccountFragment.parentFragmentManager,
                this.tag,
            )
        }
    }

    private fun showPaymentOptions() {
        if (state.paymentMethods.isNotEmpty()) {
            val payment = state.paymentMethods
            // Only the first saved method is named: a "PYPL" type shows the PayPal label, and any
            // other type shows brand and last four digits, for example "Visa ....1234".
            val paymentMsg = if (payment[0].type == "PYPL") {
                getString(R.string.paypal)
            } else {
                "${payment[0].brand} ....${payment[0].lastFour}"
            }

            // Tells the warning dialog whether more than one payment method is saved.
            val paymentMethod = if (payment.size > 1) {
                true
            } else {
                false
            }

            // The confirm action dispatches GoToPaymentView; the dismiss action does nothing.
            showAutoPayWarningDialog(requireActivity(), paymentMsg, paymentMethod, {
                viewModel.dispatch(GoToPaymentView)
            }, {})
        } else {
            // With no saved payment methods, the simpler confirm dialog is shown instead.
            showConfirmDialog()
        }
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch, so it closes only through one
     * of its two buttons.
     */
    private fun showConfirmDialog() {
        val bindingCD = ConfirmDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity())

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(bindingCD.root)
            window?.let { configureWindow(0, it) }
        }
        bindingCD.confirmButton.setOnClickListener {
            viewModel.dispatch(GoToPaymentView)
            dialog.dismiss()
        }
        bindingCD.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.run {
            // The width is 90% of the screen width, for example 1080 px gives 972 px; the height
            // wraps the content.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
        }
        dialog.show()
    }

    /**
     * Runs on every resume, so it parses the settings JSON in the latest state each time. Settings
     * that are missing or have no plan-and-payment links leave the list with a null adapter, which
     * shows nothing.
     */
    private fun setupAppLinks() {
        val jsonParser = moshi
        val settingsJson = state.settingsJson
        // a malformed settings payload leaves the list without links
        val settingsDO = if (settingsJson != null) {
            try {
                jsonParser.adapter(SettingsDO::class.java).fromJson(settingsJson)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <SettingsDO>", e)
                null
            }
        } else {
            null
        }

        val linearLayoutManager = LinearLayoutManager(rootView.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.paymentsRv.apply {
            layoutManager = linearLayoutManager
            // The spacing decoration is added only while none is present, so repeated resumes do
            // not stack the spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(rootView.context))
            }
            adapter = settingsDO?.planAndPayment?.appLinksList?.let {  appLinks ->
                AppLinksAdapter(rootView.context, appLinks)
            }
        }
    }

    /**
     * Replaces the bill card shimmer and the cvAccount card with the payments list.
     */
    private fun showContent() {
        binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
        binding.cvAccount.visibility = View.GONE
        binding.paymentsRv.visibility = View.VISIBLE
    }

    companion object {

        /**
         * It is an extension in the companion, so it can reach the fragment's private binding.
         * FLAG_NOT_TOUCHABLE blocks touches on the whole activity window while loading, and only
         * the false call clears it.
         */
        private fun AccountFragment.setLoading(loading: Boolean) {
            if (loading) {
                with(binding.accountFragmentProcessingStateLayout) {
                    root.visibility = View.VISIBLE
                }
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                )
            } else {
                with(binding.accountFragmentProcessingStateLayout) {
                    root.visibility = View.GONE
                }
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

        /**
         * The animator type follows start's runtime type: Float or Int. A Number of any other type
         * gives no animation, and an end value of a different type throws ClassCastException. Each
         * frame over the 3000 ms passes the animated value to the callback.
         */
        private fun animateValue(
            start: Number,
            end: Number,
            callback: (Any) -> Unit,
        ) {
            val animator = when (start) {
                is Float -> ValueAnimator.ofFloat(start, end as Float)
                is Int -> ValueAnimator.ofInt(start, end as Int)
                else -> null
            }

            animator?.duration = 3000
            animator?.addUpdateListener {
                callback(it.animatedValue)
            }
            animator?.start()
        }
    }
}
