package commsprefs

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.FinishSetupFragment

/** Back on the finish step ([kind] 1) asks whether to leave the wizard without saving (ChooseCommsPrefsDialog). */
class FinishSetupCallback(private val fragment: FinishSetupFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigate(R.id.chooseCommsPrefsDialog)
    }
}
