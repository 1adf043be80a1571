package com.albebex.wireless.ui.screens.badges

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.model.Badge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BadgesActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * An unlocked badge gets 10 of 10, a locked one 3 of 10.
     */
    private fun badge(id: Int, type: String, level: String, name: String, unlocked: Boolean) =
        Badge(id, type, level, name, unlocked, if (unlocked) 10 else 3, 10, null, null)

    /** The Compose nodes of [activity]'s content that show a text. */
    private fun textNodes(activity: Activity): Map<String, SemanticsNode> {
        // Depth-first, the first view that is a Compose root.
        fun composeView(view: View): View? = view.takeIf { it is ViewRootForTest }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeView(group.getChildAt(it)) } }
        val root = composeView(activity.window.decorView) as ViewRootForTest
        // Unmerged, so each text is its own node and the clickable card sits above it, hence
        // click's climb. toMap keeps the nodes' order; a repeated text keeps its last node.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.let { it.joinToString("") to node } }.toMap()
    }

    /** Clicks the badge card that holds [node]. */
    private fun click(node: SemanticsNode) {
        var card: SemanticsNode? = node
        // Climbs to the nearest node with a click action; !! fails the test if the text is in
        // none.
        while (card != null && SemanticsActions.OnClick !in card.config) card = card.parent
        card!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun badgesShowTheServersEarnedAndLockedBadgesAndAnEarnedOneOpensItsDetail() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").rewards.badges += listOf(
            badge(1, "spin", "bronze", "Bronze Spinner", unlocked = true),
            badge(6, "video", "gold", "Gold Watcher", unlocked = false),
        )
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val badges = app.start(Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java))

        app.waitUntil { textNodes(badges).keys.containsAll(listOf("Bronze Spinner", "Gold Watcher")) }
        // Relies on toMap keeping the order the nodes were listed in.
        assertEquals(listOf("Back", "My Badges"), textNodes(badges).keys.take(2)) // the top bar: its back button's word, its title

        click(textNodes(badges).getValue("Gold Watcher"))
        // A locked badge's card starts nothing.
        assertNull(shadowOf(badges).nextStartedActivity)
        click(textNodes(badges).getValue("Bronze Spinner"))
        val detail = shadowOf(badges).nextStartedActivity
        assertEquals("com.albebex.wireless.boostone.MY_BADGE_DETAIL", detail.action)
        // The badge id goes as a string.
        assertEquals("1", detail.getStringExtra(BadgesActivity.KEY_BADGE_ID))
    }
}
