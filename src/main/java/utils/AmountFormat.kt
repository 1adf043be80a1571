package utils

import java.util.Locale

/** A whole-dollar amount, e.g. "$5". */
fun formatAmount(amount: Int): String = "$$amount"

/** A dollar amount with cents, e.g. "$45.00". */
fun formatCurrency(amount: Double): String = String.format(Locale.US, "$%.2f", amount)
