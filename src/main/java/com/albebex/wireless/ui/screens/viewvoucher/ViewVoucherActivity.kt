/*
 * Shows the voucher for one merchant offer and lets the user ask for help with it. onCreate reads
 * the merchant and offer id from the launching intent, asks the view model to load the offer, and
 * shows a spinner until the onLoading observer gets a result. On success, it sends an analytics
 * event, records the redemption and then shows the voucher in one of three ways: opening the
 * merchant website, loading a coupon page, or filling a custom voucher card. A help request either
 * dials a support number or sends an issue email through the view model, whose result the onLoaded
 * observer shows in the help sheet. The screen closes itself whenever it is paused.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import core.DealRepository
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.model.DealsMerchantDetails
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.RedeemOffer
import com.albebex.wireless.model.SendEmailRequestTO
import com.albebex.wireless.model.VoucherRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as Provider
import com.google.firebase.remoteconfig.ktx.remoteConfig
import databinding.ActivityViewVoucherBinding
import helpsheet.HelpSheet
import com.google.firebase.Firebase as ProviderSource
import questions.QuestionsJson
import account.UserSession as SessionManager
import state.UiState
import analyticsevents.AnalyticsPage
import utils.ViewUtils
import viewmodels.ViewVoucherViewModel
import voucher.VoucherClickListener
import web.WebLauncher
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ViewVoucherActivity : AppCompatActivity(), HelpSheet.Listener {

    /**
     * The three injected services use synchronized lazy delegates, so the first lookup is done
     * once even if several threads touch it together.
     */
    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookupOne(this))

    private val dealRepository: DealRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookupTwo(this))

    private val sessionManager: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookupThree(this))

    /**
     * The view model delegate uses no locking, so its first access should stay on one thread.
     */
    private val viewModel: ViewVoucherViewModel by lazy(LazyThreadSafetyMode.NONE, ViewVoucherViewModelProvider(this))

    lateinit var binding: ActivityViewVoucherBinding

    lateinit var questionsJson: QuestionsJson

    lateinit var selectedMerchant: MerchantResult

    private lateinit var offerId: String

    /**
     * Stays false until onCreate reads the merchant; it then picks which branch onHelpRequested
     * takes.
     */
    private var isDialMode = false

    private val provider: Provider = ProviderSource.remoteConfig

    override fun onHelpRequested() {
        // Both values must already be set before a help request is handled
        selectedMerchant
        offerId
        // In dial mode, nothing happens when questionsJson has no contact number; otherwise the
        // system dialer opens with the number filled in but not yet called.
        if (isDialMode) {
            val contactNumber = questionsJson.contactNumber
            if (contactNumber != null) {
                val callIntent = Intent("android.intent.action.DIAL")
                callIntent.setData(Uri.parse("tel:" + contactNumber))
                startActivity(callIntent)
            }
        } else {
            // Gives null when the merchant has no offers or none matches offerId, and the email
            // then carries a null offer id.
            val offer = selectedMerchant.offers?.firstOrNull { it.offerDetailId == offerId }
            val redemptionLocation = selectedMerchant.redemptionLocation
            // A merchant with no address throws here, before any email is built.
            val merchantAddress = selectedMerchant.merchantAddress!!
            val merchantName = selectedMerchant.merchantName
            val merchantPhone = selectedMerchant.merchantPhone
            val dealsMerchantInfo = DealsMerchantDetails(
                "MS Non-honoring", redemptionLocation, merchantAddress, merchantName, merchantPhone,
                offer?.offerDetailId
            )
            val email = sessionManager.getEmail()
            val sendEmailReq = SendEmailRequestTO("DEALS", dealsMerchantInfo, "Offer Issue", email)
            viewModel.sendEmail(sendEmailReq)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ViewUtils.setupActivity(this)
        binding = ActivityViewVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without an intent, the merchant and offer id stay unset and no offer load starts, so the
        // spinner set up below stays visible.
        if (intent != null) {
            val parcelableExtra = intent.getParcelableExtra<Parcelable>("SELECTED_MERCHANT")
            selectedMerchant = parcelableExtra!! as MerchantResult
            val selectedOffer = intent.getStringExtra("SELECTED_OFFER")
            offerId = selectedOffer!!
            // A dealProvider of exactly 0 turns on dial mode, and any other value makes help send
            // an email instead.
            isDialMode = selectedMerchant.dealProvider == 0
            val email = sessionManager.getEmail()
            val voucherRequest = VoucherRequest(email, offerId)
            viewModel.loadOffer(voucherRequest)
        }
        // In Android's visibility constants, 0 means shown and 8 means gone. The screen starts
        // with only the spinner showing, and the error view and custom voucher card stay hidden
        // until the observer below decides.
        binding.loadingView.setVisibility(0)
        binding.errorView.setVisibility(8)
        binding.customVoucherLayout.root.setVisibility(8)
        binding.backBtn.setOnClickListener(VoucherClickListener(this, 0))
        binding.tvDone.setOnClickListener(VoucherClickListener(this, 1))
        binding.helpSheet.detailsLayout.setVisibility(8)
        binding.helpSheet.successView.successLayout.setVisibility(8)
        binding.helpSheet.failureView.failureLayout.setVisibility(8)
        binding.btnHelp.setOnClickListener(VoucherClickListener(this, 2))
        binding.helpSheet.actionButton.setOnClickListener(VoucherClickListener(this, 3))
        binding.helpSheet.successView.doneButton.setOnClickListener(VoucherClickListener(this, 4))
        binding.helpSheet.failureView.retryButton.setOnClickListener(VoucherClickListener(this, 5))

        // The observer gets the load result; only Success and Error change the screen, and any
        // other state is ignored.
        viewModel.onLoading.observe(this, FunctionObserverAdapter { state: UiState<*> ->
            if (state is UiState.Success) {
                binding.loadingView.setVisibility(8)
                val redeemResult = (state.data as RedeemOffer).redeemResult
                // A Success without a redeem result hides the spinner and shows nothing else, and
                // sends no analytics.
                if (redeemResult != null) {
                    val repository = dealRepository
                    val merchantId = selectedMerchant.merchantId
                    val event = HashMap<String, Any?>()
                    val web = HashMap<String, Any?>()
                    val webInteraction = HashMap<String, Any?>()
                    val linkClicks = HashMap<String, Any?>()
                    val userInteraction = HashMap<String, Any?>()
                    val clickInfo = HashMap<String, Any?>()
                    val clicks = HashMap<String, Any?>()
                    val webPageDetails = HashMap<String, Any?>()
                    val dealRedeems = HashMap<String, Any?>()
                    // Builds a nested map, event → web → webPageDetails and webInteraction, plus
                    // event → userInteraction → clickInfo. Each inner map is stored by reference,
                    // so filling one after it is attached still shows up in the event.
                    event["eventType"] = "web.webinteraction.dealRedeemed"
                    webInteraction["name"] = "deal redeem"
                    webInteraction["type"] = "other"
                    linkClicks["value"] = 1
                    webInteraction["linkClicks"] = linkClicks
                    webPageDetails["partnerID"] = merchantId
                    dealRedeems["value"] = 1
                    webPageDetails["dealRedeems"] = dealRedeems
                    web["webPageDetails"] = webPageDetails
                    web["webInteraction"] = webInteraction
                    event["web"] = web
                    clickInfo["clickLocation"] = "home page banner"
                    clickInfo["clickName"] = "internal campaign offer"
                    clickInfo["clickAndPageName"] = "internal campaign offer|BMApp|Home"
                    clickInfo["clickLink"] = "www.carrier.example/utm123"
                    clicks["value"] = 1
                    clickInfo["clicks"] = clicks
                    userInteraction["clickInfo"] = clickInfo
                    event["userInteraction"] = userInteraction
                    repository.sendEvent(event)

                    // Tracked before any display step, so it is recorded even when the website
                    // branch returns early.
                    analyticsTracker.trackRedemption(selectedMerchant, offerId, true)
                    val online = redeemResult.online
                    if (online != null) {
                        val website = online.website
                        if (website != null) {
                            WebLauncher.openWebsite(this, website, false, false)
                            // Leaves the observer lambda, so a website result never shows a coupon
                            // or custom deal, even if those fields are also set.
                            return@FunctionObserverAdapter
                        }
                    }
                    // The coupon and custom deal checks are independent, so a result with both
                    // fills the web view and the custom card.
                    val coupon = redeemResult.coupon
                    if (coupon != null) {
                        // A coupon without a voucher URL throws here.
                        val voucher = coupon.voucher!!
                        binding.webView.setVisibility(0)
                        // A scale of 1 together with overview mode and a wide viewport makes the
                        // page start zoomed out to fit the view width.
                        binding.webView.setInitialScale(1)
                        binding.webView.settings.javaScriptEnabled = true
                        binding.webView.settings.loadWithOverviewMode = true
                        binding.webView.settings.useWideViewPort = true
                        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                        binding.webView.isScrollbarFadingEnabled = false
                        binding.webView.loadUrl(voucher)
                    }
                    if (redeemResult.customDeals != null) {
                        val customDeal = redeemResult.customDeals!!
                        binding.customVoucherLayout.root.setVisibility(0)
                        // The block's last call returns Unit, not null, so the elvis branch hides
                        // the barcode view only when voucherimage is null.
                        customDeal.voucherimage?.let { voucherImage ->
                            binding.customVoucherLayout.barcodeView.setInitialScale(1)
                            binding.customVoucherLayout.barcodeView.settings.javaScriptEnabled = true
                            binding.customVoucherLayout.barcodeView.settings.loadWithOverviewMode = true
                            binding.customVoucherLayout.barcodeView.settings.useWideViewPort = true
                            binding.customVoucherLayout.barcodeView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                            binding.customVoucherLayout.barcodeView.isScrollbarFadingEnabled = false
                            binding.customVoucherLayout.barcodeView.loadUrl(voucherImage)
                        } ?: binding.customVoucherLayout.barcodeView.setVisibility(8)
                        val logoPath = customDeal.logoPath
                        if (logoPath != null) {
                            ViewUtils.loadImage(binding.customVoucherLayout.ivMerchant, logoPath, null, null)
                        }
                        binding.customVoucherLayout.merchantName.setText(customDeal.merchantName)
                        binding.customVoucherLayout.merchantDesc.setText(customDeal.offerTextLong)
                        // A missing promo code or fine print hides its whole row instead of
                        // leaving an empty label.
                        if (customDeal.promocode == null) {
                            binding.customVoucherLayout.promoLayout.setVisibility(8)
                        } else {
                            binding.customVoucherLayout.tvPromoCode.setText(customDeal.promocode)
                        }
                        if (customDeal.fine_print == null) {
                            binding.customVoucherLayout.finePrintLayout.setVisibility(8)
                        } else {
                            binding.customVoucherLayout.tvFinePrint.setText(customDeal.fine_print.toString())
                        }
                        val expiretime = customDeal.expiretime
                        if (expiretime != null) {
                            // expiretime is read as epoch milliseconds.
                            val longValue = expiretime.toLong()
                            val locale = Locale.ENGLISH
                            val calendar = Calendar.getInstance(locale)
                            calendar.timeInMillis = longValue
                            val time = calendar.time
                            // The English locale keeps month names and the AM/PM marker in English
                            // on any device. The label has two lines: an abbreviated month, a
                            // two-digit day and the year, then "at" with a 12-hour time.
                            val dateFormat: DateFormat = SimpleDateFormat("MMM dd, yyy", locale)
                            val timeFormat: DateFormat = SimpleDateFormat("hh:mm a", locale)
                            binding.customVoucherLayout.tvExpireDate.setText(
                                dateFormat.format(time) + "\nat " + timeFormat.format(time)
                            )
                        }
                    }
                }
            }
            // On error, only the spinner and error view change, and the voucher areas stay hidden
            // from the setup above.
            if (state is UiState.Error) {
                binding.loadingView.setVisibility(8)
                binding.errorView.setVisibility(0)
            }
        })

        // Each branch hides both the options and the other result panel, so exactly one of success
        // or failure shows after a Success or Error.
        viewModel.onLoaded.observe(this, FunctionObserverAdapter { state: UiState<*> ->
            if (state is UiState.Success) {
                binding.helpSheet.optionsLayout.setVisibility(8)
                binding.helpSheet.failureView.failureLayout.setVisibility(8)
                binding.helpSheet.successView.successLayout.setVisibility(0)
            }
            if (state is UiState.Error) {
                binding.helpSheet.optionsLayout.setVisibility(8)
                binding.helpSheet.successView.successLayout.setVisibility(8)
                binding.helpSheet.failureView.failureLayout.setVisibility(0)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Any activity that comes to the front, such as the dialer or a launched website, closes
        // this screen, so going back does not return to the voucher.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The page view is recorded on every resume, not just on first display.
        AnalyticsUtils.trackPage(analyticsTracker, AnalyticsPage.DEAL_REDEMPTION)
    }
}
