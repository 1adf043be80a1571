package imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into [view], round, with [placeholder] while it loads and [error] when it fails. */
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
    Glide.with(view).load(url).placeholder(placeholder).error(error).circleCrop().into(view)
}
