package extensions

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide

/** Image, text and navigation helpers of the screens. */
object UiExtensions {
    /** Joins the parts of a name that are not blank. */
    class NameFormatter {
        fun format(separator: String, vararg parts: String): String = parts.filter { it.isNotBlank() }.joinToString(separator)
    }

    val nameFormatter = NameFormatter()

    /** The [parts] that are not null joined by [separator]; null when all are null. */
    fun joinNotNull(separator: String, vararg parts: String?): String? =
        parts.filterNotNull().takeIf { it.isNotEmpty() }?.joinToString(separator)

    /** Leaves [fragment]'s screen ([showError]: the screen had nothing to show). */
    fun closeScreen(fragment: Fragment, @Suppress("UNUSED_PARAMETER") showError: Boolean) {
        fragment.findNavController().navigateUp()
    }

    /** Shows the image at [url]; [placeholder] while it loads ([flags] as the callers pass them). */
    fun loadImage(view: ImageView, url: String?, placeholder: Int?, @Suppress("UNUSED_PARAMETER") flags: Int) {
        val request = Glide.with(view).load(url)
        (if (placeholder != null) request.placeholder(placeholder) else request).into(view)
    }
}
