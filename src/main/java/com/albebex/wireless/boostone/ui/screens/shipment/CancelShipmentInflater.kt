/*
 * Builds the cancel-shipment binding. It inflates the layout, attaches it to the parent only when
 * t3 is true, and then looks up four required children in turn. If any child is absent, the
 * lookups stop and a NullPointerException names the first missing resource.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import A2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import databinding.FragmentActivationCancelShipmentBinding

class CancelShipmentInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentActivationCancelShipmentBinding> {
    override fun invoke(
        t1: LayoutInflater,
        t2: ViewGroup?,
        t3: Boolean,
    ): FragmentActivationCancelShipmentBinding {
        val view = t1.inflate(2131558562, t2, false)
        // t2 must be non-null when t3 is true, or the !! throws.
        if (t3) {
            t2!!.addView(view)
        }
        // Bind the views, remembering the id of the first one that is missing
        var missingId = 2131362186
        val binding =
            run bind@{
                val button = b_2.a(2131362186, view) as MaterialButton? ?: return@bind null
                missingId = 2131362302
                val subtitle = b_2.a(2131362302, view) as TextView? ?: return@bind null
                missingId = 2131362312
                val description = b_2.a(2131362312, view) as TextView? ?: return@bind null
                missingId = 2131362315
                val footnote = b_2.a(2131362315, view) as TextView? ?: return@bind null
                // The root must be a LinearLayout, or this cast throws.
                FragmentActivationCancelShipmentBinding(view as LinearLayout, button, subtitle, description, footnote)
            }
        return binding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every fragment.
         */
        val instance = CancelShipmentInflater()
    }
}
