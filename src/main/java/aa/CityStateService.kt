package aa

import com.albebex.wireless.boostone.database.SessionDatabase
import kotlinx.coroutines.runBlocking
import retrofit2.http.GET
import retrofit2.http.Query
import storage.UserSession

/** The server's city and state of a ZIP code (`city`, `state`). */
interface CityStateApi {
    @GET("city-state")
    suspend fun cityState(@Query("zip") zip: String): Map<String, String>
}

/** Keeps the city and state of the signed-in user's ZIP code (the ZIP of the first stored line) in the session. */
class CityStateService(private val api: CityStateApi, private val database: SessionDatabase, private val session: UserSession) {

    /** Asks the server for the city and state of the stored ZIP code and stores them; nothing when no ZIP is stored. */
    fun refresh() = runBlocking {
        val zip = database.subscriptionDao().getAll().firstNotNullOfOrNull { it.zipCode?.takeIf(String::isNotBlank) }
            ?: return@runBlocking
        val place = api.cityState(zip)
        session.preferences.edit().putString(CITY, place["city"]).putString(STATE, place["state"]).apply()
    }

    companion object {
        const val CITY = "CITY"
        const val STATE = "STATE"
    }
}
