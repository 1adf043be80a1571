// Stand-in for the ASAPP chat SDK (not served by any registry): the chat's styled button and text view.
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.components.style.ComponentStyleProperty

/** The chat's button: runs its action on a click; while loading it hides for its progress bar. */
class ASAPPButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var progressBar: ProgressBar? = null

    fun onViewStyleUpdated() {}

    fun init(type: ComponentStyleProperty.ButtonType, style: Any?, container: View, progressBar: ProgressBar, onClick: () -> Unit) {
        this.progressBar = progressBar
        setOnClickListener { onClick() }
    }

    fun setIsLoading(loading: Boolean) {
        visibility = if (loading) View.INVISIBLE else View.VISIBLE
        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

/** The chat's text view. */
class ASAPPTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
