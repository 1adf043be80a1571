/*
 * Gives BaseCardDeleteDialog a CardDeleteViewModel obtained through Koin's fragment viewModel
 * delegate. The base class uses it through the overridden cardDeleteViewModel property.
 */
package com.albebex.wireless.boostone.ui.dialogs

import basedialog.BaseCardDeleteDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.CardDeleteViewModel

class HarmonyConfirmCardDeleteDialog : BaseCardDeleteDialog() {

    private val viewModel: CardDeleteViewModel by viewModel()

    override val cardDeleteViewModel: CardDeleteViewModel
        get() = viewModel
}
