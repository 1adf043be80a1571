package com.albebex.wireless.activities

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.albebex.wireless.LocationStore
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.model.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class EnterEmailActivityTest {
    private val app = AppHarness()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        app.close()
        LocationStore.editor.location = null // process-wide: the next test starts with no device location
        LocationStore.editor.locationPermissionGranted = false
    }

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    /**
     * Starts the email screen, types and submits [email], and returns that screen, not what it
     * starts.
     */
    private fun submit(email: String) = app.start(Intent(context, EnterEmailActivity::class.java)).also {
        it.view<EditText>(R.id.enter_email_input).setText(email)
        it.view<View>(R.id.enter_email_submit).performClick()
    }

    @Test
    fun anEmailTheServerTakesLeadsToTheLocationRequestThenHome() {
        // With no location permission, an accepted email leads to the permissions screen.
        val permissions = app.next(submit("alex.new@example.com"))
        assertTrue(permissions is PermissionsActivity)
        assertEquals("alex.new@example.com", app.server.legacy.capturedEmails["1001"])
        // Submitting also stores the server's app user id locally.
        assertEquals("1001", AppPreferences(context).getAppUserId())

        permissions.view<View>(R.id.permissions_skip).performClick()
        assertEquals(HomeActivity::class.java.name, app.nextIntent(permissions).component!!.className)
        // Skipping is recorded in preferences.
        assertTrue(AppPreferences(context).isLocationSkipped())
    }

    @Test
    fun withTheLocationGrantedItLeadsStraightHome() {
        // Granted before submitting, so the permissions screen is left out.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(HomeActivity::class.java.name, app.nextIntent(submit("alex@example.com")).component!!.className)
    }

    @Test
    fun allowingTheLocationKeepsTheDevicesLastKnownOneForTheDealSearchThenGoesHome() {
        // Adds a settings link to the deal search so it can be reached from home.
        app.settingsLinks("Search deals" to "boostone://search_deal")
        val permissions = app.next(submit("alex@example.com"))
        // The last known location must exist before the permission result below is reported.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 39.78; longitude = -89.65; time = System.currentTimeMillis() })
        permissions.view<View>(R.id.permissions_allow).performClick()
        val asked = shadowOf(permissions).lastRequestedPermission // Android's dialog: the user allows
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros is all PERMISSION_GRANTED, matching the grant above.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

        val home = app.next(permissions) as HomeActivity
        assertEquals(GeoPoint(39.78, -89.65), LocationStore.editor.location)
        assertTrue(LocationStore.editor.locationPermissionGranted)
        app.openSettingsOption(home, "Search deals")
        app.waitUntil { home.findViewById<View?>(R.id.location_search)?.isShown == true }
        // With a stored location, the search hint names the current location.
        assertEquals("Current location", home.findViewById<SearchView>(R.id.location_search).queryHint)
    }

    @Test
    fun anInvalidEmailIsRefusedAndTheScreenStays() {
        val enterEmail = submit("alex.example.com")
        // After the app-user-id request, 500 ms and an idle main looper give any navigation time
        // to happen before asserting that none did.
        app.waitUntil { app.server.requests.any { "/app-user-id" in it } }
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(enterEmail).nextStartedActivity)
        assertFalse(enterEmail.isFinishing)
        // A refused email never reaches the server.
        assertNull(app.server.legacy.capturedEmails["1001"])
    }
}
