/*
 * Fills one item_home_challenge row per challenge. Each row shows the challenge's name, or its
 * type when the name is null, and a status string that depends on whether status equals
 * "COMPLETED". A tap on the row passes the context and the challenge to clickListener.
 */
package challenges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.challenges.Challenge

/** The legacy home's challenges as of [timestamp]: each one's name, and whether it is done; a tap goes to [clickListener]. */
class ChallengeAdapter(
    private val context: Context,
    private val challenges: List<Challenge>,
    private val clickListener: OnChallengeClickListener,
    @Suppress("UNUSED_PARAMETER") actionListener: OnChallengeActionListener,
    @Suppress("UNUSED_PARAMETER") timestamp: Long,
) : RecyclerView.Adapter<ChallengeAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.challenge_name_tv)
        val status: TextView = view.findViewById(R.id.challenge_status_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_home_challenge, parent, false))

    override fun getItemCount() = challenges.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val challenge = challenges[position]
        holder.name.text = challenge.name ?: challenge.type
        // Both strings get the same two format arguments: current streak, then target streak. A
        // null target becomes 0, so current 2 and target null are passed as 2, 0.
        holder.status.text = context.getString(
            if (challenge.status == "COMPLETED") R.string.challenge_done else R.string.challenge_streak,
            challenge.currentStreak, challenge.targetStreak ?: 0,
        )
        // Holders are reused, so each bind replaces the click listener with one for the row's
        // current challenge.
        holder.itemView.setOnClickListener { clickListener.onChallengeClick(context, challenge) }
    }
}
