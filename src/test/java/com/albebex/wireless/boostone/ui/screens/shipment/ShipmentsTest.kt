package com.albebex.wireless.boostone.ui.screens.shipment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.Link
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShipmentsTest {
    private val app = AppHarness()
    private lateinit var activation: ActivationActivity

    private fun shipment(id: String, device: String, status: String, trackingId: String? = null) = Shipment(
        id = id, orderId = "O-1", groupId = "G-1", deviceName = device, deviceColor = "Black", deviceMemorySize = "128GB",
        rawStatus = status, rawItemAvailability = null, rawType = "DEVICE", estimatedShippingDate = "2026-12-20",
        trackingId = trackingId, links = trackingId?.let { listOf(Link("tracking", "https://carrier.example/$it")) },
    )

    /** A signed-in account opens its shipments from a Settings option (an app link that ActivationActivity takes). */
    @Before
    fun openShipments() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addCustomer("1001")
        app.server.addSubscription("1001", "2125550101")
        // Order matters: SH-1 becomes shipments[0], which the shipped-meanwhile test edits by
        // index.
        app.server.addShipment("1001", shipment("SH-1", "Galaxy S24", "PROCESSED"))
        app.server.addShipment("1001", shipment("SH-2", "Pixel 9", "SHIPPED", trackingId = "1Z999"))
        // The delivered SH-3 is there only to show that the list leaves delivered shipments out.
        app.server.addShipment("1001", shipment("SH-3", "iPhone 15", "DELIVERED", trackingId = "1Z111"))
        app.settingsLinks("Shipments" to "boostone://shipments")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        // settingsLinks turns "Shipments" into a Settings option whose link lands in
        // ActivationActivity. The cast fails setup if it lands anywhere else.
        activation = app.openSettingsOption(home, "Shipments") as ActivationActivity
        // Waiting for SH-2's row means the list has loaded before any test starts.
        app.waitUntil { "Pixel 9" in screen() }
    }

    @After
    fun close() = app.close()

    private fun screen() = visibleTexts(activation.window.decorView)

    private fun openShipment(device: String) {
        val list = activation.findViewById<ViewGroup>(R.id.shipment_list)
        (0 until list.childCount).map(list::getChildAt).first { device in visibleTexts(it) }.performClick()
        // Checks the summary's text as well as its visibility, so the wait ends only on this
        // shipment's detail.
        app.waitUntil { activation.findViewById<TextView>(R.id.shipment_summary)?.let { it.isShown && it.text == device } == true }
    }

    @Test
    fun allShipmentsListsThoseNotDeliveredAndOpensOnesTracking() {
        assertTrue(screen().toString(), screen().containsAll(listOf("Shipments", "Galaxy S24", "Processed", "Pixel 9", "Shipped")))
        assertTrue(screen().toString(), "iPhone 15" !in screen())

        openShipment("Pixel 9")
        assertTrue(screen().toString(), screen().containsAll(listOf("Pixel 9", "Black - 128GB", "Shipped", "1Z999", "Track")))
        // A shipment that has already shipped is expected to offer no cancel.
        assertTrue(screen().toString(), "Cancel order" !in screen())
    }

    @Test
    fun aShipmentNotShippedIsCancelledAndLeavesTheList() {
        openShipment("Galaxy S24")
        // The cancel button is clicked only once it is shown.
        activation.findViewById<View>(R.id.empty_button).performClick()
        app.waitUntil { activation.findViewById<View>(R.id.cancel_shipment_button)?.isShown == true }
        activation.findViewById<View>(R.id.cancel_shipment_button).performClick()

        // Waits for both the list destination and a remaining row, so the list has reloaded before
        // checking that SH-1 left it.
        app.waitUntil { activation.navController.currentDestination?.id == R.id.allShipmentsFragment && "Pixel 9" in screen() }
        assertTrue(screen().toString(), "Galaxy S24" !in screen())
        // The cancel must change the server's record, not just the screen.
        assertEquals("CANCELLED", app.server.account("1001").shipments.first { it.id == "SH-1" }.rawStatus)
    }

    @Test
    fun cancellingAShipmentThatHasShippedMeanwhileIsRefused() {
        openShipment("Galaxy S24")
        activation.findViewById<View>(R.id.empty_button).performClick()
        app.waitUntil { activation.findViewById<View>(R.id.cancel_shipment_button)?.isShown == true }
        val shipments = app.server.account("1001").shipments
        // The server copy changes only after the confirmation is showing, so the app still offers
        // the cancel. The server's refusal is what is tested.
        shipments[0] = shipments[0].copy(rawStatus = "SHIPPED")
        activation.findViewById<View>(R.id.cancel_shipment_button).performClick()

        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("The shipment can't be cancelled", "This order has already shipped and can't be cancelled")))
        // After the refusal, the app is expected to stay on the cancel screen.
        assertEquals(R.id.cancelShipmentFragment, activation.navController.currentDestination?.id)
    }
}
