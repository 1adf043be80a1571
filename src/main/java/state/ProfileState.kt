package state

/** A leaderboard profile's request (LeaderboardSettingsViewModel): asked, answered with [data], or refused. */
sealed class ProfileState {
    object Loading : ProfileState()

    class Success(val data: Any?) : ProfileState()

    class Failure(val message: String?) : ProfileState()
}
