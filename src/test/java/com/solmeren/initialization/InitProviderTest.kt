package com.solmeren.initialization

import com.albebex.wireless.boostone.AppHarness
import initrunner.InitRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InitProviderTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun theAppStartsTheSdkWithTheOptOutListsItKept() {
        // Written before the provider is created below, so the lists are already stored when the
        // SDK starts.
        val context = RuntimeEnvironment.getApplication()
        // The opt-out lists an earlier run of the SDK kept
        context.getSharedPreferences("JSM_prefs", 0).edit()
            .putString("push_notification_optouts", """[{"channelName":"marketing"},{"channelName":"offers"}]""")
            .putString("sms_optouts", """[{"channelName":"billing"}]""").commit()
        // The app is signed in and launched before the provider is created.
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())

        // Robolectric creates a manifest's provider when its authority is first resolved (Android: at the app's start)
        context.contentResolver.acquireContentProviderClient("com.albebex.wireless.boostone.jsminitprovider")!!.close()

        // The provider keeps the application it was created in.
        assertSame(context, InitProvider.appContext)
        // Only the channel names are compared.
        val optOuts = InitRunner.optOuts.mapValues { (_, channels) -> channels.map { it.channelName } }
        // Lists that were never kept come back as empty lists, not as missing keys.
        assertEquals(mapOf("push_notification_optouts" to listOf("marketing", "offers"), "email_optouts" to emptyList(),
            "sms_optouts" to listOf("billing"), "inapp_message_optouts" to emptyList()), optOuts)
    }
}
