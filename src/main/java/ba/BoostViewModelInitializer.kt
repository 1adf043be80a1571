package ba

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import ga.BoostDataUsageViewModel

/** The legacy data usage screen's view model, kept in the activity's view model store. */
class BoostViewModelInitializer(val activity: ComponentActivity) : () -> BoostDataUsageViewModel {

    override fun invoke(): BoostDataUsageViewModel = ViewModelProvider(activity)[BoostDataUsageViewModel::class.java]
}
