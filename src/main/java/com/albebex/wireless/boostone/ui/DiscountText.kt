package com.albebex.wireless.boostone.ui

import android.widget.TextView
import com.albebex.wireless.boostone.model.bill.BillDiscount

/** Shows [text] and, a line each, the [discounts] with their amounts. */
fun bindDiscountText(view: TextView, discounts: List<BillDiscount>, text: String) {
    view.text = (listOf(text) + discounts.map { "${it.type} ${SpannableUtils.formatAmount(it.value)}" }).joinToString("\n")
}
