/*
 * Binds the personal-details form: seven EditText inputs for name and address and a continue
 * button. The only inflate takes a parent and an attach flag and passes the inflated root to bind,
 * which resolves every input by id.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_personal_details`: an Amazon customer's name and address. */
class FragmentActivationPersonalDetailsBinding(
    private val rootView: View,
    val firstNameInput: EditText,
    val lastNameInput: EditText,
    val streetInput: EditText,
    val apartmentInput: EditText,
    val cityInput: EditText,
    val stateInput: EditText,
    val zipInput: EditText,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationPersonalDetailsBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_personal_details, parent, attachToParent))

        /**
         * The seven inputs share a type, so the compiler cannot tell them apart, and each lookup
         * must sit at the position of its parameter. For example, swapping the city_input and
         * state_input lines would make cityInput read the state field and stateInput the city.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationPersonalDetailsBinding(
            view,
            view.requireView(R.id.first_name_input),
            view.requireView(R.id.last_name_input),
            view.requireView(R.id.street_input),
            view.requireView(R.id.apartment_input),
            view.requireView(R.id.city_input),
            view.requireView(R.id.state_input),
            view.requireView(R.id.zip_input),
            view.requireView(R.id.continue_button),
        )
    }
}
