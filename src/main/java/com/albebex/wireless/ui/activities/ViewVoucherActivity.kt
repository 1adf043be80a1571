/*
 * Shows the outcome of redeeming one deal offer and lets the user report a problem with it.
 * onCreate reads the merchant and offer id from the intent, starts a redeem request through the
 * view model, then observes redeemState to replace the loading view with a website, a coupon page,
 * a custom voucher card or the error view. The help sheet's report goes through onReport, and its
 * outcome comes back through reportState to switch the sheet's success and error panels. onPause
 * finishes the activity, so leaving the screen closes it.
 */
package com.albebex.wireless.ui.activities

import ac.ComposeUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.network.NetworkResult
import dh.AppContext
import i9.ActivityViewVoucherBinding
import ja.AccountInfo
import la.ClickListener
import la.LiveDataObserver
import m9.AnalyticsTracker
import m9.AnalyticsTracker2
import ma.RatingDialog
import o9.IssueReport
import o9.MerchantDetails
import o9.MerchantResult
import o9.QuestionsJson
import o9.RedeemRequest
import o9.RedeemResponse
import qa.UrlOpener
import ra.VoucherViewModel
import ra.submitIssue
import kotlinx.coroutines.launch
import x7.loadImage
import x7.setupActivity
import y7.AnalyticsEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ViewVoucherActivity: AppCompatActivity(),
    RatingDialog.RatingCallback{
    lateinit var binding: ActivityViewVoucherBinding
    /**
     * The four lazy delegates build their objects on first access rather than at construction, so
     * session, for example, is first created when onCreate builds the redeem request.
     */
    private val sessionData: AnalyticsTracker2 by lazy(MerchantViewModelProvider(this))
    private val tracker: AnalyticsTracker by lazy(VoucherDetailsViewModelProvider(this))
    private val session: AccountInfo by lazy(SessionProvider(this))
    private val viewModel: VoucherViewModel by lazy(VoucherViewModelProvider(this))
    /**
     * Set from the intent in onCreate; reading these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedMerchant: MerchantResult
    lateinit var offerId: String
    /**
     * Chooses the onReport branch: when true it opens the dialer instead of filing an issue
     * report.
     */
    var contactOnly = false
    @JvmField
    val appContext = ComposeUtils.create(AppContext)
    /**
     * Read by onReport only in its contact-only branch.
     */
    lateinit var questionsJson: QuestionsJson

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(this)
        binding = ActivityViewVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The redeem request is started before the observers below are registered; observe(this,
        // ...) ties delivery to this activity's lifecycle, so the result is handled once the
        // activity is active.
        intent?.run {
            // The !! turns a missing extra into a NullPointerException at startup.
            selectedMerchant = getParcelableExtra<MerchantResult>("SELECTED_MERCHANT")!!
            offerId = getStringExtra("SELECTED_OFFER")!!
            val redemptionType = selectedMerchant.deal_provider
            // Worked case: deal_provider 0 gives contactOnly true; any other value, such as 2,
            // gives false.
            contactOnly = redemptionType == 0
            val request = RedeemRequest(session.accountId, offerId)
            viewModel.redeem(request)
        }
        // Start in a loading state: the error view, custom voucher card and help sheet stay hidden
        // until a result or a tap changes them.
        binding.run {
            loadingView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            customVoucherLayout.root.visibility = View.GONE
            backBtn.setOnClickListener(ClickListener(this@ViewVoucherActivity, 0))
            tvDone.setOnClickListener(ClickListener(this@ViewVoucherActivity, 1))
            helpSheet.container.visibility = View.GONE
            helpSheet.badgeSuccess.badgeContainer.visibility = View.GONE
            helpSheet.niceWorkError.errorContainer.visibility = View.GONE
            btnHelp.setOnClickListener(ClickListener(this@ViewVoucherActivity, 2))
            helpSheet.closeButton.setOnClickListener(ClickListener(this@ViewVoucherActivity, 3))
            helpSheet.badgeSuccess.actionButton.setOnClickListener(ClickListener(this@ViewVoucherActivity, 4))
            helpSheet.niceWorkError.errorButton.setOnClickListener(ClickListener(this@ViewVoucherActivity, 5))
        }
        viewModel.redeemState.observe(this, LiveDataObserver(redeemObserver@{ result: NetworkResult<*> ->
            when(result) {
                is NetworkResult.Success -> {
                    binding.loadingView.visibility = View.GONE
                    // If the response carries no redeemResult, only the loading view is hidden and
                    // the screen stays blank.
                    val redeemResult = (result.data as RedeemResponse).redeemResult
                    if (redeemResult != null) {
                        // Deal redemption analytics event
                        val event = hashMapOf<String, Any>(
                            "eventType" to "web.webinteraction.dealRedeemed",
                            "web" to hashMapOf(
                                "webPageDetails" to hashMapOf(
                                    "partnerID" to selectedMerchant.merchantId,
                                    "dealRedeems" to hashMapOf("value" to 1)
                                ),
                                "webInteraction" to hashMapOf(
                                    "name" to "deal redeem",
                                    "type" to "other",
                                    "linkClicks" to hashMapOf("value" to 1)
                                )
                            ),
                            "userInteraction" to hashMapOf(
                                "clickInfo" to hashMapOf(
                                    "clickLocation" to "home page banner",
                                    "clickName" to "internal campaign offer",
                                    "clickAndPageName" to "internal campaign offer|BMApp|Home",
                                    "clickLink" to "www.deals.example/utm123",
                                    "clicks" to hashMapOf("value" to 1)
                                )
                            )
                        )
                        // The redemption is tracked before any voucher content is shown, for every
                        // success that carries a redeemResult.
                        tracker.trackEvent(event)

                        sessionData.trackMerchant(selectedMerchant, offerId, true)

                        // A website wins outright: the labelled return leaves the observer, so
                        // coupon and custom-deal data in the same response are ignored.
                        redeemResult.online?.website?.let {
                            UrlOpener.open(this, it, false)
                            return@redeemObserver
                        }


                        // Coupon and custom deals are not exclusive; when both are present the web
                        // view and the custom card are both shown.
                        redeemResult.coupon?.let { coupon ->
                            val voucherData = coupon.voucher!!
                            binding.webView.visibility = View.VISIBLE
                            binding.webView.run {
                                // Scale 1 together with overview mode and a wide viewport lets the
                                // page load zoomed out to fit the view's width.
                                setInitialScale(1)
                                settings.javaScriptEnabled = true
                                settings.loadWithOverviewMode = true
                                settings.useWideViewPort = true
                                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                                isScrollbarFadingEnabled = false
                                loadUrl(voucherData)
                            }
                        }

                        if (redeemResult.customDeals != null) {
                            val customDeals = redeemResult.customDeals!!
                            binding.customVoucherLayout.root.visibility = View.VISIBLE
                            val voucherImage = customDeals.voucherimage
                            binding.customVoucherLayout.apply {
                                // Without a voucher image the barcode web view is hidden, and the
                                // rest of the card still fills in.
                                voucherImage?.let {
                                    barcodeView.run {
                                        setInitialScale(1)
                                        settings.javaScriptEnabled = true
                                        settings.loadWithOverviewMode = true
                                        settings.useWideViewPort = true
                                        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                                        isScrollbarFadingEnabled = false
                                        loadUrl(it)
                                    }
                                } ?: run { barcodeView.visibility = View.GONE }
                                customDeals.logoPath?.let {
                                    ivMerchant.loadImage(it, null, null)
                                }
                                merchantName.text = customDeals.merchantName
                                merchantDesc.text = customDeals.offerTextLong
                                // Each optional field either fills its text view or hides its
                                // whole row, so no empty label is left on screen.
                                if (customDeals.promocode== null) {
                                    promoLayout.visibility= View.GONE
                                }else {
                                    tvPromoCode.text = customDeals.promocode
                                }
                                if (customDeals.fine_print== null) {
                                    finePrintLayout.visibility= View.GONE
                                }else {
                                    tvFinePrint.text = customDeals.fine_print.toString()
                                }
                                // expiretime is parsed as epoch milliseconds; a non-numeric string
                                // throws NumberFormatException here.
                                customDeals.expiretime?.let {
                                    val longVal = it.toLong()

                                    val calendar = Calendar.getInstance(Locale.ENGLISH)
                                    calendar.timeInMillis = longVal
                                    val expiryDate = calendar.time
                                    val dateFormat = SimpleDateFormat("MMM dd, yyy")
                                    val timeFormat: DateFormat = SimpleDateFormat("HH:mm a")
                                    val tdate: String = dateFormat.format(expiryDate)
                                    val timeEx: String = timeFormat.format(expiryDate)

                                    // The label splits over two lines: the formatted date, then
                                    // "at" followed by the formatted time.
                                    val date = "$tdate\nat $timeEx"
                                    tvExpireDate.text = date
                                }
                            }
                        }
                    }
                }
                is NetworkResult.Failure -> {
                    // A failed redeem swaps the loading view for the error view; other result
                    // types leave the screen unchanged.
                    binding.loadingView.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                }
                else -> {

                }
            }

        }, 20))
        // Both outcomes hide the sheet's loading layout and then show exactly one of the success
        // badge or the error container.
        viewModel.reportState.observe(this@ViewVoucherActivity, LiveDataObserver({ result: NetworkResult<*> ->
            when(result) {
                is NetworkResult.Success -> {
                    binding.helpSheet.loadingLayout.visibility = View.GONE
                    binding.helpSheet.niceWorkError.errorContainer.visibility = View.GONE
                    binding.helpSheet.badgeSuccess.badgeContainer.visibility = View.VISIBLE
                }
                is NetworkResult.Failure -> {
                    binding.helpSheet.loadingLayout.visibility = View.GONE
                    binding.helpSheet.badgeSuccess.badgeContainer.visibility = View.GONE
                    binding.helpSheet.niceWorkError.errorContainer.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }, 21))

    }

    /**
     * Called back from the rating dialog when the user reports a problem with this voucher.
     */
    override fun onReport() {
        val merchant = selectedMerchant
        val offerId = offerId
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; if
        // contactNumber is null the tap does nothing.
        if(contactOnly) {
            questionsJson.contactNumber?.let {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:$it")
                    startActivity(callIntent)
            }
        } else {
            // Picks the offer whose id matches the one being redeemed; if offers is null or
            // nothing matches, the report carries a null offer id.
            val offers = merchant.offers?.firstOrNull { it.offer_detail_id == offerId }
            viewModel.run {
                val merchantDetails = MerchantDetails (
                    "MS Non-honoring",
                    merchant.redemptionlocation,
                    merchant.merchantAddress!!,
                    merchant.merchantName,
                    merchant.merchantPhone,
                    offers?.offer_detail_id,
                )

                val report = IssueReport(
                    "DEALS",
                    merchantDetails,
                    "Offer Issue",
                    session.accountId
                )

                // The submission runs in viewModelScope, so it is tied to the view model rather
                // than to this activity and is cancelled only when the view model is cleared.
                viewModelScope.launch {
                    submitIssue(report)
                }
            }
        }
    }

    /**
     * Any pause closes the screen, including one caused by this activity's own dial intent or by
     * opening a website if that starts another activity.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the redemption screen view is tracked each time it returns to
        // the foreground.
        sessionData.trackScreen(AnalyticsEvent.DEAL_REDEMPTION)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

}
