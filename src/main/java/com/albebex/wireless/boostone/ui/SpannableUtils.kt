package com.albebex.wireless.boostone.ui

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton
import databinding.ToolbarBinding
import java.util.Locale

/** Texts, buttons and the toolbar of the screens. */
object SpannableUtils {

    /** The words of the toolbar's actions, by their icon. */
    private val toolbarWords = mapOf(
        R.drawable.ic_notifications to R.string.tab_notifications,
        R.drawable.ic_chat to R.string.activation_chat,
        R.drawable.ic_add_line to R.string.add_a_line,
    )

    /**
     * Sets up a screen's toolbar: the back button ([showBack]), the logo ([showLogo]), the [title] and one icon per action
     * (drawable id to what it does); returns the action icons, in order.
     */
    fun setupToolbar(
        fragment: Fragment,
        toolbar: ToolbarBinding,
        showBack: Boolean,
        showLogo: Boolean,
        actions: List<Pair<Int, () -> Unit>>,
        title: String?,
    ): List<ImageView> {
        toolbar.root.visibility = View.VISIBLE
        toolbar.backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        toolbar.backButton.setOnClickListener { fragment.findNavController().navigateUp() }
        toolbar.logo.visibility = if (showLogo) View.VISIBLE else View.GONE
        toolbar.title.text = title
        // Only a null title hides the title view; an empty title keeps it shown.
        toolbar.title.visibility = if (title == null) View.GONE else View.VISIBLE
        // Earlier action icons are removed first, so calling this again on the same toolbar
        // replaces its icons instead of adding more.
        toolbar.actions.removeAllViews()
        return actions.map { (iconId, action) ->
            widgets.LabelledImageView(fragment.requireContext()).apply {
                setImageResource(iconId)
                // Only icons listed in toolbarWords get a spoken description; any other icon has
                // none.
                contentDescription = toolbarWords[iconId]?.let(fragment::getString)
                val size = resources.getDimensionPixelSize(R.dimen.toolbar_icon_size)
                // Icons with no known word get a start margin of half their size; for example, a
                // 24px icon gets 12px.
                layoutParams = android.widget.LinearLayout.LayoutParams(size, size).apply { marginStart = if (contentDescription == null) size / 2 else 0 }
                setOnClickListener { action() }
                toolbar.actions.addView(this)
            }
        }
    }

    /**
     * Null is treated as empty text; compact mode separates block elements with single line
     * breaks.
     */
    fun fromHtml(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)

    /**
     * The US locale keeps a dot as the decimal separator on any device: 3.5 gives "$3.50", and
     * 1234.567 gives "$1234.57", with no grouping.
     */
    fun formatAmount(amount: Double): String = String.format(Locale.US, "$%.2f", amount)

    /** The button's text, drawn as a secondary (outlined) or primary button, and whether it can be pressed. */
    /** Shows [button] with the text [textId] in the colour [colorId], enabled or not. */
    fun setButtonState(button: MaterialButton, textId: Int, enabled: Boolean, colorId: Int) {
        button.setText(textId)
        button.isEnabled = enabled
        button.setTextColor(androidx.core.content.ContextCompat.getColor(button.context, colorId))
    }

    fun setButtonStyle(button: MaterialButton, textId: Int, secondary: Boolean, enabled: Boolean) {
        button.setText(textId)
        button.isEnabled = enabled
        val context = button.context
        if (secondary) {
            button.setBackgroundColor(context.getColor(R.color.screen_background))
            button.setTextColor(context.getColor(R.color.boost_orange))
            button.strokeColor = android.content.res.ColorStateList.valueOf(context.getColor(R.color.boost_orange))
            button.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.button_stroke)
        } else {
            button.setBackgroundColor(context.getColor(R.color.boost_orange))
            button.setTextColor(context.getColor(R.color.white))
            // The outline is reset to zero so that a button restyled from secondary to primary
            // loses it.
            button.strokeWidth = 0
        }
    }
}
