/*
 * Turns a set of contact channels into the text of the step's channel label, joined with commas,
 * or shows the "none" string when the set is empty.
 */
package commsprefs

import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import model.ContactChannel
import viewbindings.PrefsBinding

/** Shows the channels a step's category uses in its channel label ([kind] 3, the transactional step). */
class TransactionalBinder(@Suppress("UNUSED_PARAMETER") kind: Int, private val binding: PrefsBinding, private val fragment: Fragment) :
    (Set<ContactChannel>) -> Unit {
    override fun invoke(channels: Set<ContactChannel>) {
        // Filtering ContactChannel.entries rather than walking the set puts the names in the
        // enum's declaration order, whatever order the set iterates in.
        val names = ContactChannel.entries.filter { it in channels }.map {
            fragment.getString(
                when (it) {
                    ContactChannel.PUSH -> R.string.comms_channel_push
                    ContactChannel.SMS -> R.string.comms_channel_sms
                    ContactChannel.EMAIL -> R.string.comms_channel_email
                },
            )
        }
        binding.channelLabel.text = if (names.isEmpty()) fragment.getString(R.string.comms_channels_none) else names.joinToString(", ")
    }
}
