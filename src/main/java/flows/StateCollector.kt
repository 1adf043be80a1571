package flows

import callbacks.RefreshCallback
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.WelcomeSectionDetails
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import handlers.LoadHandler
import kotlin.jvm.internal.Ref
import com.albebex.wireless.model.Account as AccountJson

/**
 * The state flows of My Account, by [kind]: 7 greets the account's holder ([first] the welcome section, [second] the
 * binding, [third] the fragment); 8 keeps whether the bill is loading ([first]) and shows it ([second], [third]).
 */
class StateCollector(private val first: Any?, private val second: Any, private val third: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> {
                val account = value as? AccountJson ?: return
                val binding = second as FragmentMyAccountBinding
                val greeting = (first as? WelcomeSectionDetails)?.customerGreeting
                binding.welcomeSectionWelcomeHeadline.text = if (greeting.isNullOrBlank()) {
                    (third as MyAccountFragment).getString(R.string.my_account_greeting, account.firstName)
                } else {
                    String.format(greeting, account.firstName)
                }
            }
            8 -> {
                (first as Ref.BooleanRef).element = value == true
                (second as LoadHandler)()
                (third as RefreshCallback)()
            }
        }
    }
}
