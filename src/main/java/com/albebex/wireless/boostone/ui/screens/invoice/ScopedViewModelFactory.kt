package com.albebex.wireless.boostone.ui.screens.invoice

/** Creates a view model of the invoice screen when first used; [producer] gives it from its owner's scope. */
class ScopedViewModelFactory(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") fragment: InvoiceFragment,
    private val producer: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? = producer()
}
