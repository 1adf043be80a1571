package com.albebex.wireless.boostone.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.requireView

/** The header of an activation screen (bound on the screen's root): its title and subtitle. */
class ActivationHeaderBinding(
    private val rootView: View,
    val titleText: TextView,
    val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivationHeaderBinding(view, view.requireView(R.id.title_text), view.requireView(R.id.subtitle_text))
    }
}
