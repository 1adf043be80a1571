package navigation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import config.EnvironmentConfig

/** Navigation helpers of the screens. */
object FragmentNavigator {
    /** Leaves [fragment]'s screen ([showError] as the callers pass it). */
    fun navigateUp(fragment: Fragment, @Suppress("UNUSED_PARAMETER") showError: Boolean) = fragment.findNavController().navigateUp()

    /** Makes each text of [spans] in [view] a link that runs its action ([color]: the links' colour, else the theme's). */
    fun setClickableSpans(view: TextView, spans: Array<Pair<String, () -> Unit>>, color: Int?) {
        val text = SpannableString(view.text)
        for ((part, action) in spans) {
            val start = text.indexOf(part)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(paint: TextPaint) {
                    super.updateDrawState(paint)
                    color?.let { paint.color = it }
                }
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }


    /** The scope of [fragment]'s view: what runs in it stops with the view. */
    fun scope(fragment: Fragment) = fragment.viewLifecycleOwner.lifecycleScope

    fun navigate(fragment: Fragment, destinationId: Int, args: Bundle?) = fragment.findNavController().navigate(destinationId, args)

    /** Leaves [fragment]'s screen: up in its navigation graph ([up]) or back. */
    fun navigateBack(fragment: Fragment, up: Boolean) {
        if (up) fragment.findNavController().navigateUp() else fragment.findNavController().popBackStack()
    }

    fun lifecycleScopeOf(fragment: Fragment) = fragment.viewLifecycleOwner.lifecycleScope

    fun openUrl(activity: Activity, url: String?) {
        if (url.isNullOrBlank()) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The colour of a "#RRGGBB" text, null when it isn't one. */
    fun parseColor(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** Shows an image of the app's file storage (served under `{baseUrl}storage/`). */
    fun loadImage(view: ImageView, reference: StorageReference) {
        Glide.with(view).load(EnvironmentConfig.baseUrl + "storage/" + reference.path.trimStart('/')).into(view)
    }

    /** Starts [screen] with [params] as its extras. */
    fun launch(activity: Activity, screen: Class<out Activity>, vararg params: Pair<String, Any?>) {
        activity.startActivity(Intent(activity, screen).putExtras(bundleOf(*params)))
    }

    /** Draws the activity's content behind the system bars (each screen keeps clear of them by its insets). */
    fun prepareWindow(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

    /** Dark system-bar icons over the light screens. */
    fun prepareSystemBars(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
