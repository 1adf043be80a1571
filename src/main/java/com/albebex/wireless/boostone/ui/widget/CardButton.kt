/*
 * Builds a card whose content is an inflated layout with an image, a title and a description, each
 * checked during construction. The title and description start from the view's styled attributes,
 * and two properties then read and replace them directly on the bound TextViews.
 */
package com.albebex.wireless.boostone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CardButtonBinding
import res.Styleables
import viewbinding.ViewBindings

class CardButton (context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {
    /**
     * Inflating with attachToRoot false returns the layout root itself, which is then added to the
     * card by hand.
     */
    private val binding: CardButtonBinding = LayoutInflater.from(context).inflate(2131558802, this, false).let { view ->
        addView(view)
        // Binds the required children; the first one that is missing is reported by its resource name
        var missingId = 2131361951
        if (ViewBindings.a<ImageView>(2131361951, view) != null) {
            // missingId moves forward before each lookup, so if the description is absent the
            // message names its id rather than the image's.
            missingId = 2131362302
            val descriptionView = ViewBindings.a<TextView>(2131362302, view)
            if (descriptionView != null) {
                missingId = 2131363392
                val titleView = ViewBindings.a<TextView>(2131363392, view)
                if (titleView != null) {
                    return@let CardButtonBinding(view as ConstraintLayout, descriptionView, titleView, 2).also {
                        // Index 1 of the styleable fills the title and index 0 fills the
                        // description; an unset attribute gives null text.
                        context.obtainStyledAttributes(attributeSet, Styleables.cardButton, 0, 0)
                            .also { typedArray ->
                                it.titleView.text = typedArray.getText(1)
                                it.descriptionView.text = typedArray.getText(0)
                                typedArray.recycle()
                            }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var title: CharSequence
        get() = binding.titleView.text
        set(content) {
            binding.titleView.setText(content)
        }

    var description: CharSequence
        get() = binding.descriptionView.text
        set(content) {
            binding.descriptionView.setText(content)
        }
}
