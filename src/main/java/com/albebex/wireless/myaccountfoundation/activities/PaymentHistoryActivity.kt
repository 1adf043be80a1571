/*
 * Lays out a payment history by hand: each payment in the history becomes one row (name, date,
 * amount) inflated into a list container, and each row's tap is passed to an open hook a subclass
 * can override. The subclass sets nothing up besides calling onPaymentHistorySuccess once the
 * layout from onCreate exists.
 */
package com.albebex.wireless.myaccountfoundation.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ba.PaymentHistoryDetails
import ba.PaymentHistoryItem
import com.albebex.wireless.boostone.R

/**
 * Base of the legacy payment history: one row per payment (name, date, amount) shown by [onPaymentHistorySuccess];
 * a row's click goes to [onPaymentHistoryItemClicked].
 */
open class PaymentHistoryActivity : AppCompatActivity() {

    /** The brand whose history this is ("BOOST"). */
    var paymentType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_payment_history)
    }

    open fun onPaymentHistoryItemClicked(paymentHistoryItem: PaymentHistoryItem) {}

    fun onPaymentHistorySuccess(paymentHistoryDetails: PaymentHistoryDetails) {
        val list = findViewById<ViewGroup>(R.id.payment_history_list)
        // Clearing first means a repeated success call replaces the rows instead of adding a
        // second copy.
        list.removeAllViews()
        for (item in paymentHistoryDetails.paymentHistory) {
            // Inflating with attachToRoot false gives the row the list's layout params while
            // leaving addView to attach it exactly once.
            val row = layoutInflater.inflate(R.layout.item_legacy_payment_history, list, false)
            row.findViewById<TextView>(R.id.payment_history_name).text = item.name
            // Keeps only the first ten characters (the date part of a longer date-time string); a
            // shorter string stays whole.
            row.findViewById<TextView>(R.id.payment_history_date).text = item.date.take(10)
            // An amount of 12.5 shows as "$12.50"; the default locale decides the decimal
            // separator.
            row.findViewById<TextView>(R.id.payment_history_amount).text = "$" + String.format("%.2f", item.amount?.value)
            row.setOnClickListener { onPaymentHistoryItemClicked(item) }
            list.addView(row)
        }
        // Loading hides only after every row is in; an empty history leaves an empty list.
        findViewById<View>(R.id.payment_history_loading).visibility = View.GONE
    }
}
