package coins

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/** The legacy home tab's coin balance, from the server's points ([CoinsRepository]). */
class CoinsRepositoryImpl(private val repository: CoinsRepository) {
    fun coinsBalance(): LiveData<Int> = liveData { repository.points()?.let { emit(it.totalPoints) } }
}
