package com.albebex.wireless.boostone.ui.dialogs

/** The answer of [DefaultCardDeletedDialog]: choose a new default method (one), or not now (two). */
enum class DefaultCardDeletedDialogResult { DIALOG_RESULT_ONE, DIALOG_RESULT_TWO }
