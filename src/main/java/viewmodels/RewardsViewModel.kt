package viewmodels

import androidx.lifecycle.ViewModel
import rewards.RewardsRepositoryImpl

/** The legacy home tab's challenges: loaded when it opens and on each refresh. */
class RewardsViewModel(val repository: RewardsRepositoryImpl) : ViewModel() {
    init {
        refreshChallenges()
    }

    fun refreshChallenges() = repository.refresh()
}
