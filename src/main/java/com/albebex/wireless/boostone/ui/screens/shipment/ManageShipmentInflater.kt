/*
 * Builds the manage-shipment binding. It inflates the layout, attaches it to the parent only when
 * t3 is true, and then looks up twelve required children in a fixed order. Two of those children
 * are wrapped in their own nested bindings. missingId is updated before each lookup, so the first
 * missing child stops the lookups and a NullPointerException names its resource.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import A2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.CardBinding
import databinding.FragmentActivationManageShipmentBinding
import databinding.ProgressIndicatorBinding

class ManageShipmentInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentActivationManageShipmentBinding> {
    /**
     * t2 must be non-null when t3 is true, or the !! throws. Inflating with attach set to false
     * first lets this method add the view itself.
     */
    override fun invoke(
        t1: LayoutInflater,
        t2: ViewGroup?,
        t3: Boolean,
    ): FragmentActivationManageShipmentBinding {
        val view = t1.inflate(2131558577, t2, false)
        if (t3) {
            t2!!.addView(view)
        }
        // Bind the views, remembering the id of the first one that is missing
        var missingId = 2131362088
        val binding =
            run bind@{
                val button = b_2.a(2131362088, view) as MaterialButton? ?: return@bind null
                missingId = 2131362302
                val subtitle = b_2.a(2131362302, view) as TextView? ?: return@bind null
                missingId = 2131362312
                val description = b_2.a(2131362312, view) as TextView? ?: return@bind null
                missingId = 2131362315
                val footnote = b_2.a(2131362315, view) as TextView? ?: return@bind null
                missingId = 2131363279
                val status = b_2.a(2131363279, view) as TextView? ?: return@bind null
                missingId = 2131363280
                val statusDetail = b_2.a(2131363280, view) as TextView? ?: return@bind null
                missingId = 2131363297
                val carrierLabel = b_2.a(2131363297, view) as TextView? ?: return@bind null
                missingId = 2131363298
                val carrier = b_2.a(2131363298, view) as TextView? ?: return@bind null
                // Looked up after the status and carrier views; the lookup order decides which
                // missing view is reported first when several are absent.
                missingId = 2131363289
                val trackingText = b_2.a(2131363289, view) as TextView? ?: return@bind null
                missingId = 2131363325
                val cardView = b_2.a(2131363325, view) ?: return@bind null
                val card = CardBinding.bind(cardView)
                missingId = 2131363428
                val summary = b_2.a(2131363428, view) as TextView? ?: return@bind null
                missingId = 2131363499
                val progressView = b_2.a(2131363499, view) ?: return@bind null
                // The progress view must be a LinearProgressIndicator; any other type makes this
                // cast throw.
                val progress = ProgressIndicatorBinding(progressView as LinearProgressIndicator, 0)
                // The root must be a ConstraintLayout, or this cast throws. The children are
                // passed in the same order they were looked up.
                FragmentActivationManageShipmentBinding(
                    view as ConstraintLayout,
                    button,
                    subtitle,
                    description,
                    footnote,
                    status,
                    statusDetail,
                    carrierLabel,
                    carrier,
                    trackingText,
                    card,
                    summary,
                    progress,
                )
            }
        return binding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every fragment.
         */
        val instance = ManageShipmentInflater()
    }
}
