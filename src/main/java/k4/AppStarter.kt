package k4

import android.content.Context

/**
 * Makes sure the app is started before a service started on its own uses it. Android creates the manifest's
 * Application (HarmonyApplication, which starts the dependency graph) before any service, so there is nothing left
 * to start here.
 */
object AppStarter {
    fun start(context: Context) = Unit
}
