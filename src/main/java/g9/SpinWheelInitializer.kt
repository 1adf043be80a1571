package g9

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodels.SpinViewModel

/** The legacy spin screen's view-model lookups (merged lambda, 17 and 18): its spin view model. */
class SpinWheelInitializer(private val activity: ComponentActivity, @Suppress("UNUSED_PARAMETER") id: Int) : () -> SpinViewModel {
    override fun invoke(): SpinViewModel = ViewModelProvider(activity)[SpinViewModel::class.java]
}
