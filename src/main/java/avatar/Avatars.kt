package avatar

import android.view.View
import android.widget.ImageView
import com.albebex.wireless.boostone.R
import com.bumptech.glide.Glide

/** The avatars a user may choose instead of a photo, by number, and how a profile's picture is shown. */
object Avatars {
    val all = listOf(1, 2, 3, 4, 5, 6)

    private const val PREFIX = "avatar:"

    /** The avatar a profile's picture names ("avatar:<number>"), or null for a photo. */
    fun of(picture: String?): Int? = picture?.takeIf { it.startsWith(PREFIX) }?.removePrefix(PREFIX)?.toIntOrNull()

    private val drawables = listOf(R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4, R.drawable.avatar_5, R.drawable.avatar_6)

    /**
     * Avatar numbers start at 1, so avatar n is entry n-1; a number outside 1..6, such as 0 or 7,
     * gets the placeholder instead of throwing.
     */
    fun drawable(avatar: Int) = drawables.getOrElse(avatar - 1) { R.drawable.avatar_placeholder }

    /** Shows a profile's [picture]: the avatar in [avatarView], else the photo (an address) in [photoView]. */
    fun show(photoView: ImageView, avatarView: ImageView, picture: String?) {
        val avatar = of(picture)
        avatarView.visibility = if (avatar != null) View.VISIBLE else View.GONE
        // The photo shows only when a picture is set and it isn't an avatar; with no picture, both
        // views are hidden.
        photoView.visibility = if (avatar == null && picture != null) View.VISIBLE else View.GONE
        if (avatar != null) {
            avatarView.setImageResource(drawable(avatar))
            avatarView.contentDescription = avatarView.context.getString(R.string.avatar_description, avatar)
        } else if (picture != null) {
            Glide.with(photoView).load(picture).into(photoView)
        }
    }
}
