/*
 * Feeds the avatar picker. A coroutine collects the profile and tells the adapter which avatar to
 * highlight, while the adapter reports taps back to the fragment. The user's pick is kept in
 * avatarIndex and wins over the profile's avatarId on each new profile.
 */
package avatar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.chooseavatar.ChooseAvatarFragment
import databinding.ChooseAvatarBinding
import kotlinx.coroutines.CoroutineScope

/** Shows the avatars on [fragment]'s list, the profile's one marked, and remembers the one tapped (`avatarIndex`). */
class AvatarListCollector(
    private val fragment: ChooseAvatarFragment,
    private val binding: ChooseAvatarBinding,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = AvatarAdapter { avatar -> fragment.avatarIndex = avatar }
        binding.recyclerView.adapter = adapter
        // This call suspends for as long as the profile flow emits, so the adapter is attached
        // once, before collecting starts.
        fragment.helperLazy.value.profile.collect { profile ->
            fragment.avatarId = Avatars.of(profile?.userProfilePicUrl)
            // A pick already made wins, so a profile update does not undo the user's tap.
            adapter.select(fragment.avatarIndex ?: fragment.avatarId)
        }
    }
}

/** The avatars, the selected one shown at full strength. */
class AvatarAdapter(private val onPick: (Int) -> Unit) : RecyclerView.Adapter<AvatarAdapter.Holder>() {
    private var selected: Int? = null

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun select(avatar: Int?) {
        selected = avatar
        /**
         * Every row is rebound, because both the old and the new selection change their alpha.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.profile_photo_size)
        return Holder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position indexes Avatars.all directly, the same list that getItemCount counts.
        val avatar = Avatars.all[position]
        holder.image.setImageResource(Avatars.drawable(avatar))
        holder.image.contentDescription = holder.image.context.getString(R.string.avatar_description, avatar)
        // Avatars that are not selected are dimmed to 40% opacity.
        holder.image.alpha = if (avatar == selected) 1f else 0.4f
        holder.image.setOnClickListener(View.OnClickListener {
            onPick(avatar)
            // The highlight changes at once, without waiting for the profile flow.
            select(avatar)
        })
    }

    override fun getItemCount() = Avatars.all.size
}
