/*
 * Binds a fixed list of leaderboard items to rows inflated from leaderboard_user_row and reached
 * through UserRowBinding. The list and the user's position are set once at construction, and
 * nothing here replaces them, so a new ranking needs a new adapter. Each row shows rank, name and
 * points as text and loads the avatar from imagePath through Glide.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.LeaderboardItem
import com.bumptech.glide.Glide
import databinding.UserRowBinding

/** The Boost Battle's ranking: a row per player (rank, avatar, name, points); the row at [currentUserPosition] (from 1) is the user's. */
class LeaderboardAdapter(
    private val context: Context,
    private val items: List<LeaderboardItem>,
    private val currentUserPosition: Int,
) : RecyclerView.Adapter<LeaderboardAdapter.ViewHolder>() {

    class ViewHolder(val binding: UserRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(UserRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.leaderboard_user_row, parent, false)))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rankText.text = item.rank.toString()
        holder.binding.nameText.text = item.name
        holder.binding.scoreText.text = item.points.toString()
        // currentUserPosition counts from 1 while position counts from 0: with currentUserPosition
        // 3, only the row at position 2 is marked selected, and 0 or a value past the end marks
        // none.
        holder.binding.root.isSelected = position + 1 == currentUserPosition
        // Glide loads into the same ImageView a recycled row reuses, so the new request takes the
        // place of any earlier one still pending for that view.
        Glide.with(context).load(item.imagePath).circleCrop().into(holder.binding.avatarImage)
    }
}
