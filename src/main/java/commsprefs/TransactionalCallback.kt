package commsprefs

import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.FinishSetupFragment
import viewbindings.PrefsBinding

/** The wizard's buttons, by [kind]: 0 "Done" on all set (leaves the wizard), 1 "Finish" (saves the preferences on
 *  the server, then all set), 2 and 3 "Next" of the language and primary-contact steps, 4 a step's expander
 *  ([target] its PrefsBinding: shows or hides the step's details). */
class TransactionalCallback(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> WizardSteps.leave(target as Fragment)
            1 -> (target as FinishSetupFragment).let { fragment ->
                fragment.viewModel.save { if (fragment.view != null) WizardSteps.next(fragment) }
            }
            4 -> (target as PrefsBinding).body.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
            else -> WizardSteps.next(target as Fragment)
        }
    }
}
