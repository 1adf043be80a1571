/*
 * Binds one port-in details screen: a header view, title and subtitle, a LinearLayout container,
 * and next and need-help buttons. bind resolves each child by id after the only inflate overload
 * builds the tree.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_portin_details`: one of the carrier's screens of port-in fields. */
class FragmentActivationPortinDetailsBinding(
    private val rootView: View,
    val header: View,
    val title: TextView,
    val subtitle: TextView,
    val fieldsContainer: LinearLayout,
    val nextButton: Button,
    val needHelpButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationPortinDetailsBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_portin_details, parent, attachToParent))

        /**
         * The field header comes from R.id.portin_header, not from an id named header.
         * fieldsContainer is typed LinearLayout, so views added to it are laid out one after
         * another in its orientation.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationPortinDetailsBinding(
            view,
            view.requireView(R.id.portin_header),
            view.requireView(R.id.title),
            view.requireView(R.id.subtitle),
            view.requireView(R.id.fields_container),
            view.requireView(R.id.next_button),
            view.requireView(R.id.need_help_button),
        )
    }
}
