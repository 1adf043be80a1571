package com.albebex.wireless.ui.screens.dopaccount

internal class AmountTextBinder(private val fragment: DOPAccountFragment) : (String) -> Unit {
    override fun invoke(loanAmount: String) {
        fragment.binding.dopApplicationSummary.tvAmount.text =
            "${'$'}${String.format("%.2f", loanAmount.toDouble())}"
    }

}
