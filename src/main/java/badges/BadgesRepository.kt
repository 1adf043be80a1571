package badges

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.albebex.wireless.model.Badge
import core.apiCall
import result.Success

/** The account's badges, earned and locked, from the server; empty when it can't be reached. */
class BadgesRepository(private val api: BadgesApi) {

    fun getBadges(): LiveData<List<Badge>> = liveData {
        emit((apiCall { api.badges() } as? Success)?.data.orEmpty())
    }
}
