/*
 * Lets a user from the home screen enter a new card and optionally attach it to autopay.
 * onCreateView inflates the form, sets up the toolbar, texts and links, wires the keyboard submit
 * action and the save button, and collects the repository's card-brand flow for the view
 * lifecycle. saveCard compares the entered card with savedCards; on a match it shows the duplicate
 * error and stops. Otherwise it enters the loading state, asks the view model to save, and
 * observes the result twice, once with the activity as owner and once with the view lifecycle
 * owner. setSaveLoading locks the inputs and swaps the button label while a save is running.
 */
package com.albebex.wireless.app_infinite.ui.screens.addpaymentmethod

import activation.DependencyInitializer
import activation.EditorActionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import brand.BrandAssets
import brand.BrandMessages
import branding.BrandResources
import com.albebex.wireless.app_infinite.ui.UiUtils
import com.albebex.wireless.app_infinite.ui.screens.home.HomeActivity
import di.FragmentOwnerProducer
import di.ViewModelInitializer
import errors.ErrorUi
import forms.PaymentMethodFormBinding
import managers.AnalyticsManager
import managers.MessageProvider
import paymentui.AddPaymentMethodViewModel
import paymentui.PaymentBindingCallback
import paymentui.PaymentLinkAction
import repository.PaymentRepositoryImpl
import savedcards.SavedCard
import textlinks.DateParser
import tracking.AnalyticsScreen
import uikit.Localization

/**
 * Allows the user to add and optionally attach another payment method
 * to the customer.
 */
class AddPaymentMethodFragment : Fragment() {

    /**
     * Resolved on first use in onResume and cast to AnalyticsManager there.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 20))
    /**
     * NONE skips locking, so the first access must happen on a single thread.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentOwnerProducer(this, 11), 10)
    )
    private val inputHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 21))
    private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 22))

    /**
     * Empty by default, so until it is set the duplicate check in saveCard matches no card.
     */
    var savedCards: List<SavedCard> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and no parent; the root is returned
        // unattached at the end.
        val binding = PaymentMethodFormBinding.inflate(layoutInflater)
        with(binding) {
            UiUtils.setupToolbar(this@AddPaymentMethodFragment, header, Rc.Y_2.d(), null, 46)

            addCardText.setText((BrandResources.current() as BrandAssets).paymentNoteRes)
            addCardFinePrint.text = Localization.localized(this@AddPaymentMethodFragment, 2132017540)

            DateParser.makeLinks(
                addCardFinePrint,
                arrayOf(
                    Pair(getString(2132017542), PaymentLinkAction(this@AddPaymentMethodFragment, 0)),
                    Pair(getString(2132017541), PaymentLinkAction(this@AddPaymentMethodFragment, 1))
                ),
                androidx.compose.ui.node.a_2(this@AddPaymentMethodFragment, 24)
            )

            cardInput.cardInputHandler = androidx.compose.ui.node.a_2(binding, 23)

            val submitCallback = PaymentBindingCallback(this@AddPaymentMethodFragment, binding, 1)
            // The keyboard action on submitField goes through EditorActionAdapter to
            // submitCallback, which holds this binding.
            cardInput.binding.submitField.setOnEditorActionListener(
                EditorActionAdapter(4, submitCallback, cardInput)
            )

            saveButton.setOnClickListener(
                com.dradalin.chatsdk.chatmessages.viewholder.a_2(24, this@AddPaymentMethodFragment, binding)
            )

            val model = viewModel as AddPaymentMethodViewModel
            // The flow is created in viewModelScope, but it is collected with viewLifecycleOwner,
            // so collection stops with the view.
            val cardBrands = (model.useCase.repository as PaymentRepositoryImpl).cardBrandsFlow(model.viewModelScope)
            com.google.android.gms.common.api.internal.j0_2.P0(
                cardBrands,
                viewLifecycleOwner,
                androidx.compose.material.M_2(this@AddPaymentMethodFragment, 6)
            )
        }
        return binding.root
    }

    private fun PaymentMethodFormBinding.saveCard() {
        UiUtils.hideKeyboard(this@AddPaymentMethodFragment)

        // Read before the form is locked, and sent with the save request.
        val shouldAttachToAutopay = alsoAttachToAutoPayCheckBox.isChecked

        val orderInformation = cardInput.getOrderInformation()
        val cardInfo = cardInput.getCardInfo()
        // A card matching one that is already saved is rejected before any request is made
        val alreadyExists = savedCards.any {
            // All three fields must match. The expiry is built by joining expMonth and expYear
            // with a slash, with no padding added, so it must be formatted exactly like the saved
            // entries' expMonthYear.
            it.brand == re.D_2.R(cardInfo.cardType) &&
                    it.last4 == kd.I_2.O(cardInfo.cardNumber) &&
                    it.expMonthYear == "${cardInfo.expMonth}/${cardInfo.expYear}"
        }
        if (alreadyExists) {
            ErrorUi.show(this@AddPaymentMethodFragment, (MessageProvider.get() as BrandMessages).duplicateCardError)
            // Returns before setSaveLoading, so the form stays editable and the user can correct
            // the card.
            return
        } else {
            setSaveLoading(true)
        }

        val activity = requireActivity() as HomeActivity
        val model = viewModel as AddPaymentMethodViewModel
        // The returned result is observed below by two owners, so two handlers run for each value.
        val result = model.saveCardToFS(cardInfo, orderInformation, shouldAttachToAutopay)

        val activityHandler = androidx.compose.foundation.gestures.Y_2(
            1,
            this@AddPaymentMethodFragment,
            activity,
            shouldAttachToAutopay
        )
        // The activity-owned observer keeps running after this fragment's view is destroyed. The
        // view-owned observer below stops at that point.
        result.observe(activity) { activityHandler(it) }

        val viewHandler = PaymentBindingCallback(this@AddPaymentMethodFragment, this, 0)
        result.observe(viewLifecycleOwner) { viewHandler(it) }
    }

    override fun onResume() {
        super.onResume()
        (analytics as AnalyticsManager).trackScreen(AnalyticsScreen.AddPaymentMethod, null)
    }

    companion object Helpers {

        @JvmStatic
        fun PaymentMethodFormBinding.setSaveLoading(loading: Boolean) {
            UiUtils.setButtonLoading(
                saveButton,
                if (loading) 2132017907 else 2132017904,
                loading,
                2131099823
            )

            cardInput.isEnabled = !loading
            alsoAttachToAutoPayCheckBox.isEnabled = !loading
        }
    }
}
