package utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** View helpers of the legacy deal screens. */
object ViewUtils {
    /** The legacy screens draw under a white status bar with dark icons. */
    fun setupActivity(activity: Activity) {
        activity.window.statusBarColor = android.graphics.Color.WHITE
    }

    /** Loads the image at [url] into [view], with [placeholder] meanwhile and [error] when it fails. */
    fun loadImage(view: ImageView, url: String, placeholder: Drawable?, error: Drawable?) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view)
    }
}
