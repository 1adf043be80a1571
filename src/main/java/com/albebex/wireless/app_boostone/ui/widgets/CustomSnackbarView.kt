/*
 * Inflates the snackbar layout into this ConstraintLayout and keeps its message text, icon and
 * close button so callers can fill them in and react to a close tap. The two animation callbacks
 * required by SnackbarContentCallback are empty, so this content does not run any enter or exit
 * animation of its own.
 */
package com.albebex.wireless.app_boostone.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ClickCallback
import com.albebex.wireless.app_boostone.R
import snackbar.SnackbarContentCallback

/**
 * Custom snackbar content showing a message, an icon and a close button.
 */
class CustomSnackbarView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_RES), SnackbarContentCallback {

    private val messageView: TextView
    private val iconView: ImageView
    private val closeButton: ImageView

    init {
        // Passing this as the root attaches the inflated children to this view, and this must run
        // before the findViewById calls below, or those lookups would not find the inflated views.
        View.inflate(context, R.layout.snackbar_view, this)

        messageView = findViewById(R.id.tv_message)
        iconView = findViewById(R.id.iv_icon)
        closeButton = findViewById(R.id.btn_close)

        // Lets children draw into this view's padding area instead of being cut off at it.
        clipToPadding = false
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setOnClickBtnClose(onClickBtnClose: ClickCallback) {
        closeButton.setOnClickListener { onClickBtnClose.onClick() }
    }

    /**
     * Empty on purpose for both directions: the delay and duration are ignored.
     */
    override fun animateContentIn(delay: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

    companion object {
        /**
         * Zero means no default style resource is applied.
         */
        const val DEFAULT_STYLE_RES = 0
    }
}
