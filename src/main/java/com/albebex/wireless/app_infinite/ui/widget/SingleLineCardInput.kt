/*
 * A single-line card entry form built on a FrameLayout, with fields for card number, expiry date,
 * CVC and postal code plus a last-four label. The constructor inflates the layout, finds each view
 * (throwing if one is missing), bundles them into a CardInputBinding and attaches text watchers
 * and focus handlers to each field. Four private validity flags, each stored through a
 * ValidityDelegate with its own index, are exposed to collaborators through static companion
 * helpers. updateInputValid combines the four flags into one result, and setInputValid fires
 * onInputValidChanged only when that result changes. getCardInfo and getOrderInformation read the
 * stored strings and the current field text when the caller needs them.
 */
package com.albebex.wireless.app_infinite.ui.widget

import bindings.CardInputBinding

import collectionutil.CollectionsUtil

import listeners.ClickListener
import listeners.ExpirationWatcher
import listeners.IndexedWatcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.ColorUtil

import com.google.android.material.textfield.TextInputEditText

import callbacks.ValidityCallback

import defaults.CardInputDefaults

import watchers.ValidationWatcher

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.internal.Ref

import checkout.CardInfo
import checkout.OrderAddress
import checkout.OrderInformation

import payments.CardBrand

import cardinput.ValidityDelegate
import cardinput.TextChangeWatcher
import cardinput.FocusChangeHandler

import views.ViewLookup

import com.dradalin.chatsdk.views.cui.d_2

class SingleLineCardInput(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Called with the new overall validity, and only when that validity flips.
     */
    var onInputValidChanged: ValidityCallback? = null

    var selectedBrand = CardBrand.UNKNOWN
    var detectedBrand = CardBrand.UNKNOWN

    /**
     * Internal so that code in the same module can set them; getCardInfo and onCardNumberTyped
     * read them.
     */
    internal var cardholderName = ""
    internal var postalCode = ""
    internal var countryCode = ""

    /**
     * Starts false, so the callback first fires when all four flags are true together.
     */
    private var inputValid: Boolean = false
    private var validCard: Boolean by ValidityDelegate(this, 0)
    private var validZIP: Boolean by ValidityDelegate(this, 1)
    private var validCVC: Boolean by ValidityDelegate(this, 2)
    private var validExpDate: Boolean by ValidityDelegate(this, 3)


    private var firstInput = true

    private val monthFormat = SimpleDateFormat("MM", Locale.US)
    private val yearFormat = SimpleDateFormat("yyyy", Locale.US)

    /**
     * Assigned at the end of init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardInputBinding

    companion object {
        @JvmStatic
        fun isValidCvcOf(singleLineCardInput: SingleLineCardInput) = singleLineCardInput.validCVC

        @JvmStatic
        fun setValidCvcOf(
            singleLineCardInput: SingleLineCardInput,
            valid: Boolean
        ) {
            singleLineCardInput.validCVC = valid
        }

        @JvmStatic
        fun setValidCardOf(
            singleLineCardInput: SingleLineCardInput,
            valid: Boolean
        ) {
            singleLineCardInput.validCard = valid
        }

        @JvmStatic
        fun setValidExpDateOf(
            singleLineCardInput: SingleLineCardInput,
            valid: Boolean
        ) {
            singleLineCardInput.validExpDate = valid
        }

        @JvmStatic
        fun setValidZipOf(
            singleLineCardInput: SingleLineCardInput,
            valid: Boolean
        ) {
            singleLineCardInput.validZIP = valid
        }

        /**
         * Example: if card, expiry and CVC are valid but ZIP is not, the result is false, and the
         * callback runs only if the stored value was true.
         */
        @JvmStatic
        fun updateInputValid(singleLineCardInput: SingleLineCardInput) {
            singleLineCardInput.setInputValid(singleLineCardInput.run {
                validCard && validExpDate && validCVC && validZIP
            })
        }

        /**
         * Example: "4242 4242" becomes "42424242" and null becomes ""; only plain spaces are
         * removed.
         */
        @JvmStatic
        fun stripSpaces(sequence: CharSequence?) =
            sequence?.toString()?.replace(" ", "") ?: ""

        @JvmStatic
        fun setLabelTintState(textView: TextView, inputValid: Boolean) {
            ColorUtil.setTint(
                textView,
                if (inputValid) {
                    R.color.white
                } else {
                    R.color.textMediumEmphasis
                }
            )
        }
    }

    init {
        val defaultValue = CardInputDefaults.defaultValue
        setBackgroundResource(R.drawable.card_input_background)
        // attachToRoot is true, so the layout's views become children of this FrameLayout and can
        // be found from this.
        LayoutInflater.from(context).inflate(R.layout.credit_card_input, this, true)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The barrier is only checked for existence, so a layout without it fails here.
        ViewLookup.findChild(R.id.barrier, this) as Barrier? ?: throw missingView(R.id.barrier)

        val imageCardBrand: ImageView = ViewLookup.findChild(R.id.single_line_card_brand_image_view, this) as ImageView?
            ?: throw missingView(R.id.single_line_card_brand_image_view)
        val creditCardNumber: TextInputEditText = ViewLookup.findChild(R.id.single_line_credit_card_number, this) as TextInputEditText?
            ?: throw missingView(R.id.single_line_credit_card_number)
        val cvc: TextInputEditText = ViewLookup.findChild(R.id.single_line_cvc, this) as TextInputEditText?
            ?: throw missingView(R.id.single_line_cvc)
        val imgChevronRight: ImageView = ViewLookup.findChild(R.id.img_chevron_right, this) as ImageView?
            ?: throw missingView(R.id.img_chevron_right)
        val expDate: TextInputEditText = ViewLookup.findChild(R.id.single_line_exp_date, this) as TextInputEditText?
            ?: throw missingView(R.id.single_line_exp_date)

        val last4CreditCardNumber: TextView = ViewLookup.findChild(R.id.last_4_credit_card_number, this) as TextView?
            ?: throw missingView(R.id.last_4_credit_card_number)

        val postal: TextInputEditText = ViewLookup.findChild(R.id.single_line_zip, this) as TextInputEditText?
            ?: throw missingView(R.id.single_line_zip)

        // A single binding is shared by every watcher and handler, so they all see the same views.
        val cardInputViewBinding = CardInputBinding(
            this,
            imageCardBrand,
            creditCardNumber,
            cvc,
            imgChevronRight,
            expDate,
            last4CreditCardNumber,
            postal
        )

        setupCreditCardNumberView(cardInputViewBinding)
        setupExpirationDateView(cardInputViewBinding)
        setupCvcView(cardInputViewBinding)
        setupZipCodeView(cardInputViewBinding)

        last4CreditCardNumber.setOnClickListener(ClickListener(cardInputViewBinding, 14))


        // The field is set only after setup, which is why each setup method takes the binding as a
        // parameter instead of reading this field.
        this.binding = cardInputViewBinding
    }

    fun getCardInfo(): CardInfo {
        return CardInfo(
            validatedNumber = cardholderName,
            validatedExpMonth = postalCode,
            validatedExpYear = countryCode,
            validatedCvc = binding.cvc.text.toString(),
            brand = detectedBrand.getDisplayName()
        )
    }

    fun getOrderInformation(): OrderInformation {
        return OrderInformation(
            address = OrderAddress(
                validatedZip = binding.postal.text.toString()
            )
        )
    }

    /**
     * Example: with ccNumberLength 16 and a 16-character cardholderName, the CVC flag is set from
     * whether the CVC text length equals defaultCvcLength (for example 3); at any other length the
     * CVC flag is left unchanged. The label turns white only when the length matches.
     */
    fun onCardNumberTyped(
        binding: CardInputBinding,
        ccNumberLength: Int,
        defaultCvcLength: Int
    ) {
        val isCardLengthValid = cardholderName.length == ccNumberLength

        if (isCardLengthValid) {
            validCVC = defaultCvcLength == binding.cvc.text.toString().length
        }

        setLabelTintState(binding.last4CreditCardNumber, isCardLengthValid)
    }

    /**
     * Passes the enabled state to all five text views; putting them in a set does not change the
     * result, since each view gets the same value.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            CollectionsUtil.arrayToSet(
                arrayOf<TextView>(
                    creditCardNumber,
                    expDate,
                    cvc,
                    postal,
                    last4CreditCardNumber
                )
            )
        }.forEach {
            it.isEnabled = enabled
        }
    }

    /**
     * Comparing first stops repeated identical results from firing the callback again.
     */
    private fun setInputValid(valid: Boolean) {
        if (inputValid != valid) {
            inputValid = valid
            onInputValidChanged?.invoke(valid)
        }
    }

    private fun setupCreditCardNumberView(binding: CardInputBinding) {
        binding.creditCardNumber.addTextChangedListener(
            TextChangeWatcher(
                binding,
                this
            )
        )
        // Ref.ObjectRef is a mutable box, so the watcher can keep the last seen text across calls;
        // it starts as "".
        val previousText = Ref.ObjectRef<String>()
        previousText.element = ""
        binding.creditCardNumber.addTextChangedListener(IndexedWatcher(5,this,previousText))
        binding.creditCardNumber.onFocusChangeListener =
            FocusChangeHandler(this, binding, 0)
    }

    private fun setupCvcView(binding: CardInputBinding) {
        binding.cvc.addTextChangedListener(TextChangeWatcher(this, binding))
        binding.cvc.onFocusChangeListener = FocusChangeHandler(this, binding, 2)
    }

    private fun setupExpirationDateView(binding: CardInputBinding) {
        // The same previousText box and makeLast counter are passed to both watchers, so they
        // share state. TextView calls watchers in the order they were added, so IndexedWatcher
        // runs before ExpirationWatcher on each change.
        val previousText = Ref.ObjectRef<String>()
        previousText.element = ""
        val makeLast = Ref.IntRef()
        binding.expDate.addTextChangedListener(IndexedWatcher(6,makeLast,previousText))
        binding.expDate.addTextChangedListener(ExpirationWatcher(makeLast, binding, this, previousText, 1))
        binding.expDate.onFocusChangeListener = FocusChangeHandler(this, binding, 1)
    }

    private fun setupZipCodeView(binding: CardInputBinding) {
        binding.postal.addTextChangedListener(ValidationWatcher(this, 3))
        binding.postal.onFocusChangeListener = d_2(binding, 2)
    }

}
