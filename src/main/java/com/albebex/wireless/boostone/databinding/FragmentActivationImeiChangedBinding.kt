/*
 * Binds the screen shown after a line moves to a new phone: title, description, a nested Details
 * holder, a nested LayoutEsimSwapBinding and a button. Details groups the line's plan, number,
 * phone and date views. The only inflate runs through bind, which fills Details from the same root
 * as the top-level fields.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_imei_changed`: the line moved to its new phone, with the line's details. */
class FragmentActivationImeiChangedBinding(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val details: Details,
    val esimPreActivation: LayoutEsimSwapBinding,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The line's details: plan, phone number, phone, and since when. */
    class Details(
        val priceText: TextView,
        val icon: ImageView,
        val phoneNumberText: TextView,
        val deviceNameText: TextView,
        val dateText: TextView,
        val dateContainer: View,
        val divider: View,
    )

    /**
     * No one-argument inflate exists here, so callers must always pass a parent and an attach
     * flag.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationImeiChangedBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_imei_changed, parent, attachToParent))

        /**
         * Details is not a ViewBinding: its seven views are looked up from the screen root like
         * the other fields. Only the eSIM part gets its own binding, built from the view at
         * R.id.esim_pre_activation. The four TextViews in Details share a type, so their order
         * must match the Details parameters.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationImeiChangedBinding(
            view,
            view.requireView(R.id.title),
            view.requireView(R.id.description),
            Details(
                view.requireView(R.id.price_text),
                view.requireView(R.id.icon),
                view.requireView(R.id.phone_number_text),
                view.requireView(R.id.device_name_text),
                view.requireView(R.id.date_text),
                view.requireView(R.id.date_container),
                view.requireView(R.id.divider),
            ),
            LayoutEsimSwapBinding.bind(view.requireView(R.id.esim_pre_activation)),
            view.requireView(R.id.button),
        )
    }
}
