/*
 * Expiry entry runs as two callbacks sharing lengthHolder: beforeTextChanged saves the old length,
 * and onTextChanged compares it with the new one to tell typing from deleting. While the first two
 * characters are typed, the field on AddPaymentMethod's binding is rewritten to add a leading zero
 * or slash. At five characters the date is checked and, if accepted, written to
 * addPaymentMethod.card. Each handled change then recomputes the submit button from the four
 * validity flags kept on AddPaymentMethod.
 */
package com.albebex.wireless.myaccountfoundation.activities

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher

import com.albebex.wireless.boostone.R

import validation.CardValidator

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

// Formats the expiry field as MM/yy while typing and validates the entered date.
class ExpiryTextWatcher(val lengthHolder: AtomicReference<Int?>, val addPaymentMethod: AddPaymentMethod) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Saves the pre-change length for onTextChanged; a null s throws here.
        lengthHolder.set(s?.length!!)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s!=null) {
            try {
                // Reads the length stored by beforeTextChanged, so that call must come first or !!
                // throws on an empty holder.
                val previousLength = lengthHolder.get()!!
                // Only growing one- or two-character text is reformatted, so deleting back past
                // the slash is not undone.
                if (previousLength <= s.length && s.length < 3) {
                    // Non-digit text throws NumberFormatException, caught below, leaving flags and
                    // submit state untouched.
                    var parsed = Integer.parseInt(s.toString())
                    // A first digit of 2 to 9 can only be a one-digit month: typing 4 gives 04/
                    // with the cursor after the slash.
                    if (s.length == 1 && parsed >= 2) {
                        var dateText = "0" + parsed + "/"
                        addPaymentMethod.binding.dialogBadge.expiryDate.setText(dateText)
                        addPaymentMethod.binding.dialogBadge.expiryDate.setSelection(3)
                    } else if (s.length == 2 && parsed <= 12) {
                        // Uses the field's own text, so 11 becomes 11/.
                        var dateText = addPaymentMethod.binding.dialogBadge.expiryDate.text.toString() + "/"
                        addPaymentMethod.binding.dialogBadge.expiryDate.setText(dateText)
                        addPaymentMethod.binding.dialogBadge.expiryDate.setSelection(3)
                    } else if (s.length == 2 && parsed > 12) {
                        // Because 2 to 9 were already padded, values over 12 here are 13 to 19,
                        // which are cut back to their valid first digit 1.
                        var dateText = "1"
                        addPaymentMethod.binding.dialogBadge.expiryDate.setText(dateText)
                        addPaymentMethod.binding.dialogBadge.expiryDate.setSelection(1)
                    }
                } else if (s.length == 5) {
                    var numFirst = s.get(0).toString().toInt()
                    // A month cannot start with 2 or more, so such text is rejected before
                    // CardValidator is called.
                    if (numFirst > 1) {
                        addPaymentMethod.binding.dialogBadge.expiryDate.setTextColor(addPaymentMethod.resources.getColor(R.color.error))
                        addPaymentMethod.expiryValid = false
                    }
                    else if (CardValidator.isExpiryValid(s.toString()) == true) {
                        addPaymentMethod.binding.dialogBadge.expiryDate.setTextColor(addPaymentMethod.resources.getColor(R.color.text_light))
                        // Reparsing as MM/yy lets the year format expand the two-digit year to
                        // four digits via SimpleDateFormat's century rule.
                        val dateFormat: DateFormat = SimpleDateFormat("MM/yy")
                        val dt: Date = dateFormat.parse(s.toString())
                        val monthFormat: DateFormat = SimpleDateFormat("MM")
                        val yearFormat: DateFormat = SimpleDateFormat("yyyy")
                        val formattedMonth: String = monthFormat.format(dt)
                        val formattedYear: String = yearFormat.format(dt)
                        addPaymentMethod.card.expirationMonth = formattedMonth
                        addPaymentMethod.card.expirationYear = formattedYear
                        addPaymentMethod.expiryValid = true
                        addPaymentMethod.binding.dialogBadge.expiryDate.setTextColor(addPaymentMethod.resources.getColor(R.color.text_light))
                        // Moves the user on to the security code once the expiry is accepted.
                        addPaymentMethod.binding.dialogBadge.securityCode.requestFocus()
                    } else {
                        addPaymentMethod.binding.dialogBadge.expiryDate.setTextColor(addPaymentMethod.resources.getColor(R.color.error))
                        addPaymentMethod.expiryValid = false
                    }
                }
                else if (s.length < previousLength && s.length < 5) {
                    addPaymentMethod.binding.dialogBadge.expiryDate.setTextColor(addPaymentMethod.resources!!.getColor(R.color.error))
                    addPaymentMethod.expiryValid = false
                }

                // Submit is enabled only when card number, expiry, name and CVV flags are all
                // true.
                if (addPaymentMethod.cardNumberValid && addPaymentMethod.expiryValid && addPaymentMethod.nameValid && addPaymentMethod.cvvValid) {
                    addPaymentMethod.updateSubmitState(true)
                } else {
                    addPaymentMethod.updateSubmitState(false)
                }
            } catch (ignored: NumberFormatException) {}
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
