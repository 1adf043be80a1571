/*
 * A CardView that inflates the card_button layout as its only child and then looks up the icon,
 * title and subtitle views inside it. The title and subtitle texts come from the XML attributes
 * declared in CardButtonStyleable. Setup runs once in the constructor, and any missing child view
 * stops construction with an exception that names the resource.
 */
package com.albebex.wireless.app_infinite.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.albebex.wireless.app_infinite.R

import common.CardButtonStyleable

import views.ViewLookup

class CardButton(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    init {

        // attachToRoot is false, so the layout's root is returned unattached and is added
        // explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.card_button, this, false)
        addView(view)

        // Builds the exception with the resource name for the id, so a layout lacking a view fails
        // with a readable message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imgIcon: ImageView = ViewLookup.findChild(R.id.imgIcon, view) as ImageView?
            ?: throw missingView(R.id.imgIcon)
        val tvSubtitle: TextView = ViewLookup.findChild(R.id.tvSubtitle, view) as TextView?
            ?: throw missingView(R.id.tvSubtitle)
        val tvTitle: TextView = ViewLookup.findChild(R.id.tvTitle, view) as TextView?
            ?: throw missingView(R.id.tvTitle)
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        view as ConstraintLayout

        val styledAttributes = context
            .obtainStyledAttributes(attrs, CardButtonStyleable.styleable, 0, 0)

        // Index 1 of the styleable array feeds the title and index 0 the subtitle; getText returns
        // null when the attribute is unset, which leaves the TextView empty.
        val title: CharSequence? = styledAttributes.getText(1)
        val subtitle: CharSequence? = styledAttributes.getText(0)
        tvSubtitle.text = subtitle
        tvTitle.text = title


        // The TypedArray must be recycled after reading and not used afterwards.
        styledAttributes.recycle()
    }
}
