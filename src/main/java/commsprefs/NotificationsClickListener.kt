package commsprefs

import android.Manifest
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment

/** The enable-notifications step's buttons: 0 "Enable" asks for the notification permission, 1 "Not now"; both go on. */
class NotificationsClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0 && Build.VERSION.SDK_INT >= 33) {
            fragment.requireActivity().requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        WizardSteps.next(fragment)
    }
}
