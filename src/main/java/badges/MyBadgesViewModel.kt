package badges

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The view model of the badges screen (made by the default factory): the badges' repository. */
class MyBadgesViewModel : ViewModel(), KoinComponent {
    val repository: BadgesRepository by inject()
}
