/*
 * Builds the binding for the all-shipments screen. It inflates the layout and attaches it to the
 * parent only when asked. It then looks up each required child and wraps them in
 * FragmentActivationAllShipmentsBinding. The first missing child stops the lookups and throws a
 * NullPointerException naming its resource.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import A2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.CardBinding
import databinding.FragmentActivationAllShipmentsBinding
import databinding.ProgressIndicatorBinding

class AllShipmentsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentActivationAllShipmentsBinding> {
    /**
     * t1 inflates, t2 is the parent and t3 says whether to attach. t2 must be non-null when t3 is
     * true, or the !! throws.
     */
    override fun invoke(
        t1: LayoutInflater,
        t2: ViewGroup?,
        t3: Boolean,
    ): FragmentActivationAllShipmentsBinding {
        val view = t1.inflate(2131558561, t2, false)
        if (t3) {
            t2!!.addView(view)
        }
        // Bind the views, remembering the id of the first one that is missing
        var missingId = 2131362545
        val binding =
            run bind@{
                // Only checked for presence; this view is not kept in the binding.
                b_2.a(2131362545, view) as TextView? ?: return@bind null
                missingId = 2131363213
                val shipmentList = b_2.a(2131363213, view) as RecyclerView? ?: return@bind null
                missingId = 2131363325
                val cardView = b_2.a(2131363325, view) ?: return@bind null
                val card = CardBinding.bind(cardView)
                missingId = 2131363499
                val progressView = b_2.a(2131363499, view) ?: return@bind null
                val progress = ProgressIndicatorBinding(progressView as LinearProgressIndicator, 0)
                // The root must be a ConstraintLayout, or this cast throws.
                FragmentActivationAllShipmentsBinding(view as ConstraintLayout, shipmentList, card, progress)
            }
        return binding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every fragment.
         */
        val instance = AllShipmentsInflater()
    }
}
