package com.albebex.wireless.boostone.ui.screens.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 with [settingsOptions] as remote config `settings_options` and opens the Settings tab. */
    private fun openSettings(settingsOptions: String): Activity {
        // Set before the app launches, so the Settings screen already has these sections when it
        // first loads.
        app.server.remoteConfig["settings_options"] = settingsOptions
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // The coin balance is expected to show as the plain text "1250" in the Rewards section.
        app.server.account("1001").usage.coins = 1250
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        home.findViewById<View>(R.id.settingsFragment).performClick()
        return home
    }

    @Test
    fun settingsShowsTheSectionsAndOptionsOfRemoteConfigAndTheAppVersion() {
        val home = openSettings(
            """[{"title":"Rewards","appLinksList":[{"id":"BOOSTCOIN","linkLabel":"Boost Coins"}]},
               {"title":"Legal","appLinksList":[{"id":"TERMS","linkLabel":"Terms of use","redirectUrl":"https://example.com/terms"}]}]""",
        )
        // Waits for the last section's option and the coin balance together, so the assertions
        // below never see a half-filled screen.
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("Terms of use", "1250")) }

        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Rewards", "Boost Coins", "1250", "Legal", "Terms of use", "App version 3.0.13")))

        option(home, "Terms of use").performClick()
        // An option with a redirectUrl is expected to leave the app with an ACTION_VIEW intent for
        // exactly that URL.
        val link = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/terms", link.dataString)

        // BOOSTCOIN has no redirectUrl, so it is expected to open an in-app screen instead.
        option(home, "Boost Coins").performClick()
        app.waitUntil { "Watch a video" in visibleTexts(home.window.decorView) }
    }

    /** The row of the option named [label]. */
    private fun option(home: Activity, label: String): View {
        val options = home.findViewById<ViewGroup>(R.id.options_container)
        // first throws NoSuchElementException when no row holds the label, which fails the test.
        return (0 until options.childCount).map(options::getChildAt).first { label in visibleTexts(it) }
    }

    @Test
    fun settingsOptionsThatCantBeParsedShowTheScreensError() {
        openSettings("not json")
        // Options that are not JSON are expected to show an error dialog rather than an empty
        // list.
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val texts = visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), "Something went wrong" in texts)
    }
}
