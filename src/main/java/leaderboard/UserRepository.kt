package leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.albebex.wireless.model.User
import network.Resource

/** The signed-in user of the rewards server (LeaderboardViewModel.userRepository). */
class UserRepository(private val api: LeaderboardApi) {
    fun getUser(): LiveData<Resource<User>> = liveData {
        emit(resourceOf { api.user() })
    }
}
