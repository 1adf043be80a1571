/*
 * Inflates the port-in details layout and wraps its required child views in a
 * FragmentActivationPortinDetailsBinding. The root is inflated detached and added to the parent
 * only when asked. Each child is then found in a fixed order through ChildViewFinder. Any missing
 * one aborts with a NullPointerException that names its resource. Implementing Function3 lets the
 * object be passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding function is
 * expected.
 */
package com.albebex.wireless.boostone.presentation.feature.activation.portinfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.presentation.R
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationPortinDetailsBinding
import com.albebex.wireless.boostone.presentation.databinding.IncludeHeaderBinding
import com.google.android.material.button.MaterialButton
import views.ChildViewFinder

internal object PortInDetailsBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentActivationPortinDetailsBinding> {
  override operator fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentActivationPortinDetailsBinding {
    // Passing false makes inflate return the layout root itself rather than the parent, so the
    // binding always gets the root view.
    val root = inflater.inflate(R.layout.fragment_activation_portin_details, parent, false)
    if (attachToParent) {
      // The !! throws here if attachToParent is true while parent is null.
      parent!!.addView(root)
    }

    // Each required child is looked up in turn; the id of the first missing one is reported.
    var missingId = R.id.app_header
    val header: View? = ChildViewFinder.findById(R.id.app_header, root)
    if (header != null) {
      // The header include gets its own binding, which is nested inside the outer one.
      val headerBinding = IncludeHeaderBinding.bind(header)
      missingId = R.id.continue_button
      // A null result passes the nullable cast, but a view of another type throws
      // ClassCastException.
      val continueButton = ChildViewFinder.findById(R.id.continue_button, root) as MaterialButton?
      if (continueButton != null) {
        missingId = R.id.fields_layout
        val fieldsLayout = ChildViewFinder.findById(R.id.fields_layout, root) as LinearLayout?
        if (fieldsLayout != null) {
          missingId = R.id.help_button
          val helpButton = ChildViewFinder.findById(R.id.help_button, root) as MaterialButton?
          if (helpButton != null) {
            missingId = R.id.scroll_view
            val scrollView = ChildViewFinder.findById(R.id.scroll_view, root) as ScrollView?
            if (scrollView != null) {
              missingId = R.id.subtitle_text
              val subtitleText = ChildViewFinder.findById(R.id.subtitle_text, root) as TextView?
              if (subtitleText != null) {
                missingId = R.id.title_text
                val titleText = ChildViewFinder.findById(R.id.title_text, root) as TextView?
                if (titleText != null) {
                  // The cast assumes the layout's top element is a ConstraintLayout.
                  return FragmentActivationPortinDetailsBinding(
                    root as ConstraintLayout,
                    headerBinding,
                    continueButton,
                    fieldsLayout,
                    helpButton,
                    scrollView,
                    subtitleText,
                    titleText,
                  )
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, so missingId holds that view's id; for example, a
    // missing scroll_view is reported by its resource name.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
