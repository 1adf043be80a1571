/*
 * Keeps the wizard's steps as an ordered list that pairs each fragment class with its forward
 * navigation action. It moves a fragment on by looking up its own class and navigating that
 * action. next swaps in an email-only third-party action when system notifications are off, and
 * leave pops the whole wizard graph or finishes the activity.
 */
package commsprefs

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.AllSetFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.EnableNotificationsFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.FinishSetupFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.LanguagePrefsFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.PrimaryContactFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.PromotionalPrefsFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.ThirdPartyPrefsFragment
import com.albebex.wireless.boostone.ui.screens.commsprefs.wizard.TransactionalPrefsFragment

/** The communication-preferences wizard's steps in order, and the graph action that leads from each to the next. */
object WizardSteps {
    /**
     * The last step carries 0 because it has no forward action.
     */
    private val steps = listOf(
        EnableNotificationsFragment::class.java to R.id.action_enableNotifications_to_languagePrefs,
        LanguagePrefsFragment::class.java to R.id.action_languagePrefs_to_primaryContact,
        PrimaryContactFragment::class.java to R.id.action_primaryContact_to_transactional,
        TransactionalPrefsFragment::class.java to R.id.action_transactional_to_promotional,
        PromotionalPrefsFragment::class.java to R.id.action_promotional_to_thirdPartyPush,
        ThirdPartyPrefsFragment::class.java to R.id.action_thirdParty_to_finishSetup,
        FinishSetupFragment::class.java to R.id.action_finishSetup_to_allSet,
        AllSetFragment::class.java to 0,
    )

    /**
     * Matches the exact class, so a subclass or an unlisted class gives -1.
     */
    fun indexOf(step: Class<*>): Int = steps.indexOfFirst { it.first == step }

    /** Goes from [fragment]'s step to the next; third-party messages are offered by push only when notifications are on. */
    fun next(fragment: Fragment) {
        // For an unlisted fragment the index is -1, and the list lookup throws
        // IndexOutOfBoundsException.
        var action = steps[indexOf(fragment.javaClass)].second
        // Only the promotional step's action is replaced, and only when the app's notifications
        // are off at the moment next runs.
        if (action == R.id.action_promotional_to_thirdPartyPush &&
            !NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
        ) {
            action = R.id.action_promotional_to_thirdPartyEmail
        }
        fragment.findNavController().navigate(action)
    }

    /** Leaves the wizard, back to the screen it was opened from. */
    fun leave(fragment: Fragment) {
        val navController = fragment.findNavController()
        // An inclusive pop also removes the wizard graph's own entry. It returns false when that
        // graph is not on the back stack, and then the activity is finished instead.
        if (!navController.popBackStack(R.id.nav_commsprefs, true)) fragment.requireActivity().finish()
    }
}
