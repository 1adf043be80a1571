package commsprefs

import android.app.Activity
import androidx.fragment.app.Fragment

/** The answer of the notification permission check on the enable-notifications step ([kind] 1): when notifications
 *  are already allowed the step has nothing to ask, and the wizard goes on. */
class NotificationPermissionResult(@Suppress("UNUSED_PARAMETER") kind: Int, private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") activity: Activity) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) WizardSteps.next(fragment)
    }
}
