// Stand-in for the app's ASAPP chat manager (the ASAPP customer-chat SDK is not served): its setup opens nothing.
package services

/** Sets up the ASAPP chat when remote config `enable_asapp` is on (LeaderboardFragment). */
class AsappManager {
    fun setup() = Unit
}
