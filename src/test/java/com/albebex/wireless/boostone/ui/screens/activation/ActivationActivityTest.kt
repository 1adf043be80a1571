package com.albebex.wireless.boostone.ui.screens.activation

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun joinOnGetStartedOpensActivationAtItsFirstScreen() {
        // Turned on so that Get started offers joining; the secondary button below is that choice.
        app.server.remoteConfig["join_now_enabled"] = "true"
        // Launched signed out, the app starts on Get started.
        val getStarted = app.next(app.launch()) as GetStartedActivity

        getStarted.binding.secondaryButton.performClick()
        val activation = app.next(getStarted) as ActivationActivity

        // Activation opens at device setup, with its text shown.
        assertEquals(R.id.deviceSetupFragment, activation.getCurrentDestinationId())
        assertTrue(visibleTexts(activation.window.decorView).contains("Set up your phone"))
    }
}
