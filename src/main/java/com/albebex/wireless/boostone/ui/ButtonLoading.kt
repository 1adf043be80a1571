package com.albebex.wireless.boostone.ui

import android.widget.Button

/** The button while its action waits: [textId], disabled while [loading], in [textColorId]. */
fun Button.showLoading(textId: Int, loading: Boolean, textColorId: Int) = setButtonState(textId, loading, textColorId)
