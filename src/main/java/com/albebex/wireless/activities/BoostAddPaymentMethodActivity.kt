/*
 * Adds a payment card for the signed-in account. Tapping save first loads the saved methods and
 * stops with a popup if the card is already there. Otherwise the flow fetches an encryption key
 * and encrypts the card details into a JWE. It exchanges that JWE for a token, then submits the
 * tokenised card and returns the new method's details to the caller. Each step starts the next
 * from a LiveData observer, and the card, order and save flag kept as fields are read by every
 * stage.
 */
package com.albebex.wireless.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.albebex.wireless.boostone.R
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.helpers.AppHelper
import com.albebex.wireless.myaccountfoundation.activities.AddPaymentMethod
import com.albebex.wireless.myaccountfoundation.activities.AddPaymentMethodListener
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.util.Base64URL
import crypto.RSAEncrypter
import logging.AppLogger
import cards.CardPayload
import keys.EncodedKeyResult
import keys.JwtPayload
import keys.KeyPayload
import keys.KeyResponse
import viewmodels.KeyTokenViewModel
import viewmodels.PaymentViewModel
import payments.CardDetails
import payments.CardPaymentInfo
import payments.OrderInformation
import payments.PaymentRequest
import payments.SavedPaymentMethods
import payments.TokenResponse
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Base64

/**
 * Supplies the click handling for the inherited add-payment screen and drives the multi-step save
 * from the card data that screen passes in.
 */
class BoostAddPaymentMethodActivity : AddPaymentMethod(), AddPaymentMethodListener {
    /**
     * Set only in onAddPaymentMethodClick; every later stage reads it, so reaching those stages
     * before a click would throw UninitializedPropertyAccessException.
     */
    private lateinit var cardDO: CardDetails
    /**
     * Read from the "firstcard" intent extra, false when absent, and handed to the base screen.
     */
    private var firstCard: Boolean = false
    private var saveCard: Boolean = false
    private lateinit var orderInformation: OrderInformation


    /**
     * The three fields are stored for any clicked view, but only the save button starts the flow.
     */
    override fun onAddPaymentMethodClick(v: View, cardDO: CardDetails, orderInfo: OrderInformation, isSaveCheck: Boolean) {
        this.cardDO = cardDO
        this.orderInformation = orderInfo
        this.saveCard = isSaveCheck
        when (v.id) {
            R.id.save_btn_lnr -> {
                savePaymentMethod()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupBrand("BOOST", this)
        super.onCreate(savedInstanceState)
        firstCard = intent.getBooleanExtra("firstcard", false)


        setFirstCard(firstCard)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackScreen("AddPaymentMethod")
    }

    /**
     * With the default key, viewModels() for one class returns one instance per activity, so this
     * and savedMethodsViewModel share a single PaymentViewModel.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val keyTokenViewModel: KeyTokenViewModel by viewModels()
    private val savedMethodsViewModel: PaymentViewModel by viewModels()


    /**
     * The card is wrapped in CardPayload, then KeyPayload, then JwtPayload together with the
     * encoded key. That JSON becomes the JWE plaintext, and the key's kid, n and e come from the
     * decoded context.
     */
    private fun encryptCardPayload(encodedJWK: String) {
        val cardPayload = CardPayload(cardDO)
        val keyPayload = KeyPayload(cardPayload)
        val jwtPayload = JwtPayload(keyPayload, encodedJWK, 0)

        // Generate encrypted payload.
        val objectMapper = ObjectMapper()
        // Stays an empty string if serialization throws, because the exception is only printed.
        var payload = ""
        try {
            payload = objectMapper.writeValueAsString(jwtPayload)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        // The key JSON is the middle, Base64-encoded part of the context.
        val contextPartsWithKey = jwtPayload.context.split("\\.".toRegex()).toTypedArray()
        val base64EncodedKey = contextPartsWithKey[1]
        var jsonString = ""
        // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
        // DEFAULT flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val base64Decoder = Base64.getDecoder()
            jsonString = String(base64Decoder.decode(base64EncodedKey), Charsets.UTF_8)
        } else {
            jsonString = String(android.util.Base64.decode(base64EncodedKey, android.util.Base64.DEFAULT), Charsets.UTF_8)
        }

        //get jwk from json string
        var keyResponse: KeyResponse? = null
        try {
            // If the decoded JSON does not map onto KeyResponse, the user sees the generic error
            // and nothing further runs.
            keyResponse = objectMapper.readValue(jsonString, KeyResponse::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            showResultMessage(false, getString(R.string.error_message))
            return
        }

        val jwk = keyResponse!!.flx!!.jwk

        // The custom "iat" value is System.currentTimeMillis(), so it is in milliseconds, not
        // seconds.
        val header: JWEHeader = JWEHeader.Builder(JWEAlgorithm.e, EncryptionMethod.H).keyID(jwk!!.kid).customParam("iat", System.currentTimeMillis()).build()
        val jweObject = JWEObject(header, Payload(payload))
        try {
            // n and e are the Base64URL modulus and exponent from the JWK, and they form the RSA
            // public key used for encryption.
            val nBi = Base64URL(jwk.n)
            val eBi = Base64URL(jwk.e)
            val publicKey = RSAKey.Builder(nBi, eBi).keyID(jwk.kid).keyUse(KeyUse.c).algorithm(JWEAlgorithm.e).build()
            jweObject.encrypt(RSAEncrypter(publicKey))
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: JOSEException) {
            e.printStackTrace()
        }
        // Each caught exception above leaves the object unencrypted. This state check turns all of
        // them into the error message.
        if (jweObject.state != JWEObject.State.ENCRYPTED) {
            showResultMessage(false, getString(R.string.error_message))
            return
        }
        // Produces the compact form, five dot-separated Base64URL parts, which is sent to the
        // token service.
        val jwt = jweObject.serialize()
        requestPaymentToken(jwt)

    }

    /**
     * The key request is issued before the observer is attached. The result reaches the observer
     * once it is registered and the activity is active.
     */
    private fun fetchEncryptionKey() {
        keyTokenViewModel.fetchKey(this)
        // The observer is attached only once, so repeated saves do not stack handlers. Later
        // emissions reach the first observer, which reads the current fields.
        if (!keyTokenViewModel.keyResponse().hasObservers())
        keyTokenViewModel.keyResponse().observe(this, Observer { keyTokenResponse ->
            when (keyTokenResponse) {
                is EncodedKeyResult -> {
                    encryptCardPayload((keyTokenResponse as EncodedKeyResult).encodedJWK);
                }
                else -> {
                    AppLogger.log("BoostAddPaymentMethodActivity", "Key service failed");
                    showResultMessage(false, getString(R.string.error_message))
                }
            }
        })
    }

    /**
     * Uses the same one-observer pattern as fetchEncryptionKey, with the token LiveData.
     */
    private fun requestPaymentToken(jwt: String) {
        keyTokenViewModel.fetchToken(this, jwt)
        if (!keyTokenViewModel.tokenResponse().hasObservers())
        keyTokenViewModel.tokenResponse().observe(this, Observer { keyTokenResponse ->
            when (keyTokenResponse) {
                is String -> {
                    AppLogger.log("BoostAddPaymentMethodActivity", "Token service successful");
                    submitCardToken((keyTokenResponse as String));
                }
                else -> {
                    AppLogger.log("BoostAddPaymentMethodActivity", "Key service failed");
                    showResultMessage(false, getString(R.string.error_message))
                }
            }
        })
    }

    private fun savePaymentMethod() {
        savedMethodsViewModel.fetchSavedPaymentMethods(this)
        // Captured by the observer lambda and reset at the start of each list emission, so an
        // earlier result never carries over.
        var isDuplicate = false
        if (!savedMethodsViewModel.savedPaymentMethodsResponse().hasObservers())
        savedMethodsViewModel.savedPaymentMethodsResponse().observe(this, Observer { listResponse ->
            if (listResponse != null)
                when (listResponse) {
                    is SavedPaymentMethods -> {
                        isDuplicate = false
                        val pmList = listResponse.savedPaymentMethods
                        for (i in pmList) {
                            // A duplicate needs matching last four digits, brand and "month/year"
                            // text. Card 4111111111111111 with month 12 and year 27 matches a
                            // saved entry with "1111", the same brand and "12/27".
                            if (i.lastFourDigits == cardDO.number.takeLast(4) && i.brand == super.cardBrandName(cardDO.type)) {
                                if (i.expirationDate == "${cardDO.expirationMonth}/${cardDO.expirationYear}") {
                                    isDuplicate = true
                                }
                            }
                        }
                        if (!isDuplicate) {
                            fetchEncryptionKey()

                        } else {
                            // The popup is shown and the base class is notified. No key fetch
                            // happens for a duplicate.
                            showDuplicatePopup()
                            super.onDuplicatePaymentMethod()
                        }

                    }
                }
            else fetchEncryptionKey()
        })
    }

    private fun showDuplicatePopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled with back or an outside tap, so its button is the only
        // way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.duplicate_payment_popup)

        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<Button>(R.id.dismiss_duplicate_popup_btn).setOnClickListener { v -> dismissDialog(dialog, v) }

        dialog.show()
    }

    private fun dismissDialog(dialog: Dialog, v: View?) {
        dialog.dismiss();
    }

    private fun submitCardToken(token: String) {
        // The expiry is sent as "month/year", with the last four digits taken by substring. A
        // number shorter than four characters throws StringIndexOutOfBoundsException here. The
        // last two arguments are fixed provider identifiers.
        val cardPaymentInfo = CardPaymentInfo(cardTypeCode(cardDO.type), "${cardDO.expirationMonth}/${cardDO.expirationYear}", cardDO.number.substring(cardDO.number.length - 4), token, "cybersource", "chcybersource")
        // The billing postal code and the user's save choice travel with the tokenised card.
        paymentViewModel.addPaymentMethod(this, PaymentRequest("card", cardPaymentInfo, orderInformation.billTo.postalCode, saveCard))
        if (!paymentViewModel.addPaymentMethodResponse().hasObservers())
        paymentViewModel.addPaymentMethodResponse().observe(this, Observer { response ->
            when (response) {
                is TokenResponse -> {
                    AppLogger.log("BoostAddPaymentMethodActivity", "Token service successful");
                    // A TokenResponse without an id is treated as a failure, not a success.
                    if (response.id != null) {
                        AppHelper.onPaymentMethodAdded()
                        // The extras give the caller the new method's brand, last four, id and
                        // expiry so it can show the card without another request.
                        val intent = Intent()
                        intent.putExtra("success", true)
                        intent.putExtra("message", getString(R.string.add_payment_success))
                        intent.putExtra("paymentMethodBrand", super.cardBrandName(cardDO.type))
                        intent.putExtra("paymentMethodLastFour", cardDO.number.substring(cardDO.number.length - 4))
                        intent.putExtra("paymentMethodId",response.id)
                        intent.putExtra("expDate", "${cardDO.expirationMonth}/${cardDO.expirationYear}")
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                    } else {
                        showResultMessage(false, getString(R.string.error_message))
                    }
                }
                else -> {
                    AppLogger.log("BoostAddPaymentMethodActivity", "Key service failed");
                    showResultMessage(false, getString(R.string.error_message))
                }
            }
        })
    }


}
