package com.albebex.wireless.boostone.ui.dialogs

/** The answer of [GiveFeedbackDialog]. */
enum class GiveFeedbackDialogResult { YES, NO }
