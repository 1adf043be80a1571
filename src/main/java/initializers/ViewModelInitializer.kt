package initializers

import analytics.AnalyticsTracker
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.get

/** A screen's injected dependency: the app's analytics tracker. */
class ViewModelInitializer(private val activity: ComponentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker = activity.get()
}
