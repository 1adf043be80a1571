package extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image helpers of the screens. */
object UiExtensions {
    /** Shows the image at [url]; [placeholder] while it loads ([flags] as the callers pass them). */
    fun loadImage(view: ImageView, url: String?, placeholder: Int?, @Suppress("UNUSED_PARAMETER") flags: Int) {
        val request = Glide.with(view).load(url)
        (if (placeholder != null) request.placeholder(placeholder) else request).into(view)
    }
}
