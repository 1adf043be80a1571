package com.albebex.wireless.boostone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the stub server with stubs/seed.json, then the app from its launcher;
 * prints what the screen it reaches shows and saves it as target/screen.png. With -Demail=..., it signs in on the
 * login page as the browser would and follows its redirect into the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    /**
     * The seed is loaded when the test is built, before anything launches the app.
     */
    private val app = AppHarness().also { it.server.loadSeed(File("stubs/seed.json")) }

    @After
    fun close() = app.close()

    @Test
    fun start() {
        // This follows the app's redirects from the launcher until no new screen starts within 5
        // s.
        var screen: Activity = follow(app.launch())
        val email = System.getProperty("email")
        // The sign-in runs only when -Demail is set and the app stopped on Get Started.
        if (email != null && screen is GetStartedActivity) {
            screen.binding.primaryButton.performClick()
            // The primary button leads to a screen that opens the browser, and the data of that
            // browser intent is the login page.
            val loginPage = app.nextIntent(app.next(screen)).data.toString()
            screen = follow(app.open(app.signInOnPage(loginPage, email)))
            app.waitUntil { visibleTexts(screen.window.decorView).size > 5 }
            // -Doption="Payment methods": taps that option of the Settings tab (the seed's settings_options)
            System.getProperty("option")?.let { option ->
                screen = app.openSettingsOption(screen, option)
                // The options list disappearing shows that the chosen option's screen has replaced
                // Settings.
                app.waitUntil { screen.findViewById<View?>(R.id.options_container)?.isShown != true }
                app.waitUntil { visibleTexts(screen.window.decorView).size > 6 }
            }
        }
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.name}")
        visibleTexts(root).forEach { println("  $it") }
        save(root, File("target/screen.png"))
        println("Saved: target/screen.png")
    }

    private fun follow(first: Activity): Activity {
        var screen = first
        // next throws when no screen starts in time. runCatching turns that into null, which ends
        // the loop on the last screen. The 5 s limit keeps the wait at the end of the chain short.
        while (true) screen = runCatching { app.next(screen, 5_000) }.getOrNull() ?: return screen
    }

    private fun save(root: View, file: File) {
        // The root is measured and laid out at exactly 1080 × 1920 before drawing, so the PNG has
        // that frame whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory may not exist yet.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
