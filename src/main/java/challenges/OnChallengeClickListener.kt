package challenges

import android.content.Context
import android.content.Intent
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.ui.activities.SpinWheelActvity

/** A tap on a challenge of the legacy home: the daily spin opens the spin wheel with the challenge as extra "spindetails". */
interface OnChallengeClickListener {
    fun onChallengeClick(context: Context, challenge: Challenge) {
        if (challenge.type == "spin") {
            context.startActivity(Intent(context, SpinWheelActvity::class.java).putExtra("spindetails", challenge))
        }
    }
}
