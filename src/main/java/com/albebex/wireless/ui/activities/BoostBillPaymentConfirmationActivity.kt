/*
 * Extends the base payment confirmation screen by copying intent extras into its inherited fields
 * before base creation, then reporting an analytics page-view event on each resume. onResume
 * builds the event from the parcelable payment response, the injected tracker and the user
 * session, then schedules an in-app review prompt.
 */
package com.albebex.wireless.ui.activities

import com.google.firebase.remoteconfig.ktx.remoteConfig
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.albebex.wireless.myaccountfoundation.activities.BillPaymentConfirmationActivity
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.google.firebase.Firebase as AppContext
import account.UserSession as AccountInfo
import analytics.AnalyticsTracker
import org.koin.android.ext.android.inject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import x7.DateFormats

class BoostBillPaymentConfirmationActivity : BillPaymentConfirmationActivity() {
    private val remoteConfig: RemoteConfig = AppContext.remoteConfig
    /**
     * Koin injection is lazy, so the tracker and session are resolved on first access to value, in
     * onResume.
     */
    private val analyticsLazy = inject<AnalyticsTracker>()
    private val accountStateLazy = inject<AccountInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        this.amountText = intent.getStringExtra("email") ?: DEFAULT_EMAIL
        // The card brand is read only when a tenant extra exists; otherwise, or when the brand is
        // absent, the type falls back to VISA.
        this.tenantPaymentType = if (intent.hasExtra("tenant")) {
            intent.getStringExtra("card_brand") ?: DEFAULT_PAYMENT_TYPE
        } else {
            DEFAULT_PAYMENT_TYPE
        }
        this.tenantPaymentType = tenantPaymentType
        this.paymentResponse = intent.getParcelableExtra("paymentresponse")
        if (intent.hasExtra("tenant")) {
            this.tenantName = intent.getStringExtra("bill_period")
        }
        // The inherited fields are assigned before super.onCreate, so they already hold values
        // during base creation.
        super.onCreate(savedInstanceState)
        DateFormats.initialize(this);
    };

    override fun onResume() {
        super.onResume()
        // Null when the extra or any step in the chain is missing; this value fills both
        // priceTotal and paymentAmount.
        val billAmount = (intent.getParcelableExtra("paymentresponse") as PaymentResponseDO?)?.paymentDetails?.billTotal?.value
        // PAY maps to credit_card and PYPL to paypal; any other token type, or a missing response,
        // gives null.
        val paymentType = if (paymentResponse?.paymentDetails?.paymentMethod?.tokenType == "PAY") "credit_card" else if (paymentResponse?.paymentDetails?.paymentMethod?.tokenType == "PYPL") "paypal" else null

        val paymentConfirmationEvent = mapOf(
            "eventType" to "web.webpagedetails.pageViews",
            "web" to mapOf(
                "webPageDetails" to mapOf(
                    "name" to "BMApp|payment",
                    "domain" to "boostmobile",
                    "siteSection" to "payment",
                    "siteSubSection" to "na",
                    "siteSubSubSection" to "na",
                    "language" to "en",
                    "classification" to "payment",
                    "pageViews" to analyticsLazy.value.attributes
                ),
                "user" to mapOf(
                    "guid" to (accountStateLazy.value.guid)
                )
            ),
            "commerce" to mapOf(
                "order" to mapOf(
                    "isAutoPayOptIn" to true,
                    "priceTotal" to billAmount,
                    "payments" to mapOf(
                        "paymentAmount" to billAmount,
                        "paymentType" to paymentType
                    )
                ),
                "purchases" to analyticsLazy.value.attributes,
                "billPay" to analyticsLazy.value.attributes
            )
        )
        analyticsLazy.value.track(paymentConfirmationEvent)

        // Runs after a 2000 ms delay on the main thread; because this is in onResume, each resume
        // posts another prompt.
        Handler(Looper.getMainLooper()).postDelayed({ launchInAppReview() }, 2000L)
    };

    companion object {
        const val DEFAULT_PAYMENT_TYPE = "VISA"
        const val DEFAULT_EMAIL = "user@example.com"
    };

};
