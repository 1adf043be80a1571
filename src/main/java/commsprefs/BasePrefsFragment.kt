/*
 * Base of the preference wizard steps: each subclass supplies its category, its step id and its
 * extra content, and this class wires the channel switches to the prefs view model. On view
 * creation the switches are shown or hidden, their checked state follows preferenceState, and taps
 * go through onChannelChanged. Turning on email without an address on file, or any channel for
 * third-party messages, unchecks the switch, stores the choice as pending and opens a dialog that
 * settles it.
 */
package commsprefs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import flows.FlowBinder
import kotlinx.coroutines.flow.Flow
import layout.LayoutUtils
import model.ContactCategory
import model.ContactChannel
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewbindings.PrefsBinding
import viewmodel.CommsPrefsViewModel

/**
 * A wizard step choosing the [channels] that messages of [category] may use ([layoutId] names the step's destination).
 * Email needs an address on file (AddEmailDialog asks for one); third-party messages need the disclaimer accepted.
 */
abstract class BasePrefsFragment : Fragment(R.layout.content_commsprefs_preferences) {

    private val prefsViewModel: CommsPrefsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(2, this, ViewModelOwnerRef(this, 6))
    )

    abstract val category: ContactCategory
    open val channels: Set<ContactChannel> = ContactChannel.entries.toSet()
    abstract val layoutId: Int
    open val isNotificationsEnabled: Boolean get() = true

    /**
     * Lazy so that the abstract category is read only after the subclass has been constructed.
     */
    val preferenceState: Flow<Set<ContactChannel>> by lazy { prefsViewModel.channels(category) }

    abstract fun bindContent(binding: PrefsBinding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PrefsBinding.bind(view)
        ViewUtils.setupHeader(fragment = this, layout = binding.layoutHeader)
        LayoutUtils.setupKeyboard(binding.root)
        ViewUtils.setupProgress(binding.progress, prefsViewModel.stepIndex(javaClass), prefsViewModel.errors)
        // Push is dropped from the shown set when notifications are off, for example all channels
        // minus PUSH; the hidden switches still get their listeners below.
        val shown = if (isNotificationsEnabled) channels else channels - ContactChannel.PUSH
        binding.switches.forEach { (channel, switch) ->
            switch.visibility = if (channel in shown) View.VISIBLE else View.GONE
            switch.setOnClickListener { onChannelChanged(switch, channel, switch.isChecked) }
        }
        // Checked states are rewritten on every emission while the view lifecycle lasts,
        // overriding any local toggles.
        FlowBinder.flowBind(preferenceState, viewLifecycleOwner) { on ->
            binding.switches.forEach { (channel, switch) -> switch.isChecked = channel in on }
        }
        bindContent(binding)
        binding.buttonNext.setOnClickListener { WizardSteps.next(this) }
    }

    private fun onChannelChanged(switch: View, channel: ContactChannel, on: Boolean) {
        // The email check comes first, so a third-party email with no address on file asks for an
        // email, not for the disclaimer.
        val needsEmail = on && channel == ContactChannel.EMAIL && prefsViewModel.prefs.value?.emails.isNullOrEmpty()
        when {
            needsEmail -> ask(switch, R.id.addEmailDialog, channel)
            on && category == ContactCategory.THIRD_PARTY -> ask(switch, R.id.commsDisclaimerDialog, channel)
            else -> prefsViewModel.setChannel(category, channel, on)
        }
    }

    /** The channel stays off until [dialog] answers. */
    private fun ask(switch: View, dialog: Int, channel: ContactChannel) {
        (switch as android.widget.Checkable).isChecked = false
        prefsViewModel.pending = category to channel
        findNavController().navigate(dialog)
    }
}
