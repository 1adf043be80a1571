package commsprefs

import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.FinishSetupFragment

/** The finish step's header back button ([kind] 1): asks, as back does, whether to leave without saving. */
class FinishSetupHeaderAction(private val fragment: FinishSetupFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.chooseCommsPrefsDialog)
    }
}
