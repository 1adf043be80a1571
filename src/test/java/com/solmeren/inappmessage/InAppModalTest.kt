package com.solmeren.inappmessage

import android.content.Intent
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class InAppModalTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun theModalShowsItsMessage() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())
        val context = RuntimeEnvironment.getApplication()
        // Acquiring the init provider's client starts the SDK before the modal is opened.
        context.contentResolver.acquireContentProviderClient("com.albebex.wireless.boostone.jsminitprovider")!!.close()

        // An in-app message of a campaign, with its colours
        app.start(Intent().setClassName(context, InAppModal::class.java.name)
            .putExtra("title", "Double data weekend").putExtra("body", "Get 2x data on all lines this weekend.")
            .putExtra("acceptButtonLabel", "Tell me more").putExtra("jsm_campaign_id", "c-7")
            .putExtra("modalBackgroundColor", "#FFFFFF").putExtra("acceptButtonColor", "#FF6A00")
            .putExtra("acceptButtonTextColor", "#FFFFFF").putExtra("cancelButtonColor", "#000000"))

        // The modal shows its message in an AlertDialog, the latest one shown.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Double data weekend", dialog.findViewById<TextView>(R.id.modal_title).text.toString())
        assertEquals("Get 2x data on all lines this weekend.", dialog.findViewById<TextView>(R.id.modal_text).text.toString())
        // button_1 carries the accept label.
        assertEquals("Tell me more", dialog.findViewById<TextView>(R.id.button_1).text.toString())
    }
}
