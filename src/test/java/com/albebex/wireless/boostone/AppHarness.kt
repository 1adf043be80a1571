package com.albebex.wireless.boostone

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Runs the program as Android starts it, against the stub server: the manifest's Application, then its launcher. */
class AppHarness {
    /**
     * The app reaches this server through the boostone.baseUrl property. Each harness starts a
     * fresh server and points the property at it.
     */
    val server: StubServer = StubServer().start().also { System.setProperty("boostone.baseUrl", it.baseUrl) }

    /** The launcher activity that the manifest names, created and resumed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent is null when the manifest declares no launcher activity, and the test
        // fails at this point.
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The app's activity that handles [uri], as a browser redirect reaches it. */
    fun open(uri: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The intent is limited to this package, so only the app's own activities can handle the
        // link.
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return start(intent.setClassName(target.packageName, target.name))
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Runs the main thread (and real time, for the server's answers) until [activity] starts another screen. */
    fun next(activity: Activity, timeoutMs: Long = 60_000): Activity = start(nextIntent(activity, timeoutMs))

    /** The intent of the next screen that [activity] starts (permission requests aside). */
    fun nextIntent(activity: Activity, timeoutMs: Long = 60_000): Intent {
        var started: Intent? = null
        waitUntil(timeoutMs) {
            // Each read of nextStartedActivity takes one intent off the queue. A permission
            // request is dropped this way, and polling goes on for the real next screen.
            started = shadowOf(activity).nextStartedActivity?.takeUnless { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            started != null
        }
        // waitUntil throws on timeout, so started is never null here.
        return started!!
    }

    /** Remote config `settings_options` with one section of options, each a label and the app link it opens. */
    fun settingsLinks(vararg options: Pair<String, String>) {
        // Labels and links are written into the JSON unescaped, so they must not contain quotes or
        // backslashes. The id is the label in upper case, for example "My bill" becomes "MY BILL".
        server.remoteConfig["settings_options"] = """[{"title":"Account","appLinksList":[""" +
            options.joinToString(",") { (label, link) -> """{"id":"${label.uppercase()}","linkLabel":"$label","redirectUrl":"$link"}""" } + "]}]"
    }

    /** Taps the Settings option [label] of [home] (see [settingsLinks]) and follows the app link it opens. */
    fun openSettingsOption(home: Activity, label: String): Activity {
        home.findViewById<View>(R.id.settingsFragment).performClick()
        var row: View? = null
        waitUntil {
            val options = home.findViewById<ViewGroup?>(R.id.options_container)
            // The first row that shows the label as one whole text is chosen.
            row = options?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { label in visibleTexts(it) } }
            row != null
        }
        row!!.performClick()
        return follow(home)
    }

    /** Delivers the app link that [activity] opens to the activity that handles it: [activity] itself gets it as a new
     *  intent when it is that activity and single-top, as Android delivers it. */
    fun follow(activity: Activity): Activity {
        val intent = nextIntent(activity)
        val target = activity.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Any other activity, or this one when it is not single-top, gets a new instance, as
        // Android would create.
        if (target.name != activity.javaClass.name || target.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP) {
            return start(intent.setClassName(target.packageName, target.name))
        }
        // A single-top activity that is already on top receives the link through onNewIntent and
        // stays the same instance.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        return activity
    }

    /**
     * The condition is checked first, so a true one returns at once. Between checks, the main
     * looper runs 100 ms of its clock and the thread sleeps 20 ms of real time so the server
     * threads can answer. The timeout is measured in real time and throws "timed out".
     */
    fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Acts as the browser on the sign-in page at [url]: posts its form with [email]; the redirect it answers with. */
    fun signInOnPage(url: String, email: String): String {
        val page = java.net.URL(url).readText()
        // The pattern only finds hidden inputs written with this exact attribute order and double
        // quotes.
        val fields = Regex("""<input type="hidden" name="([^"]+)" value="([^"]*)">""").findAll(page)
            .map { it.groupValues[1] to it.groupValues[2] } + ("email" to email)
        // The form's action may be relative, so it is resolved against the page URL.
        val post = java.net.URL(java.net.URL(url), Regex("""action="([^"]+)"""").find(page)!!.groupValues[1])
            .openConnection() as java.net.HttpURLConnection
        // Redirects are not followed, because the Location header is the app link that this method
        // returns.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        // Values are URL-encoded but names are sent as they are.
        post.outputStream.write(fields.joinToString("&") { (k, v) -> "$k=${java.net.URLEncoder.encode(v, "UTF-8")}" }.toByteArray())
        check(post.responseCode == 302) { "sign-in page answered ${post.responseCode}" }
        return post.getHeaderField("Location")
    }

    fun close() {
        server.stop()
        // Koin is stopped so the next test's Application can start it again; Koin refuses a second
        // start.
        stopKoin()
        // Material keeps the snackbar on screen in a process-wide manager: a test leaves none for the next one
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}

/** The texts that [root] shows on screen. */
fun visibleTexts(root: View): List<String> = when {
    // isShown is false when this view or any ancestor is hidden, so hidden subtrees add nothing.
    !root.isShown -> emptyList()
    root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
    // Buttons and edit fields are TextViews and count too. Blank texts are dropped, and texts come
    // in child order, depth first.
    root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}

/**
 * The assert fails at the lookup itself when the id is not on screen.
 */
inline fun <reified T : View> Activity.view(id: Int): T = findViewById<T>(id).also { assertNotNull(it) }
