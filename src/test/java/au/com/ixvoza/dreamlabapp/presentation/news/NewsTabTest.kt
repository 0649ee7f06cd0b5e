/*
 * Tests the news tab from a launcher start: the first start fetches the news and marks the list
 * updated, opening the tab clears that mark, the list shows the server's items, and tapping one
 * starts NewsDetailsActivity, whose WebView loads that item's HTML. FromStart.launch starts the
 * app as a returning user and returns the NavigationActivity scenario; close then ends every
 * scenario that FromStart opened.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import android.util.Base64
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.presentation.project.FromStart
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class NewsTabTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Without this, the activities a test opened would live on into the next test.
     */
    @After fun close() = FromStart.closeAll()

    @Test
    fun newsTabListsTheServersNewsAndAnItemOpensItsHtml() {
        val nav = FromStart.launch()
        val preferences = FromStart.app.appComponent.preferences()
        // The first start fetched the news as updated; the badge stays hidden (the feature is off)
        // and opening the tab marks the update seen.
        assertTrue(preferences.isNewsListUpdated)
        nav.onActivity {
            val bar = it.findViewById<BottomNavigationView>(R.id.navigation_bar)
            // A badge that was never created gives null here, which counts as hidden.
            assertFalse(bar.getBadge(R.id.news)?.isVisible ?: false)
            it.navigateTo(R.id.news)
        }
        assertFalse(preferences.isNewsListUpdated)

        FromStart.shown(compose, "One million calculations")
        compose.onNodeWithText("One million calculations").performClick()
        val details = FromStart.nextStarted(NewsDetailsActivity::class.java.name)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(2, details.getIntExtra(NewsDetailsActivity.EXTRA_NEWS_ID, -1))

        lateinit var webView: WebView
        // The WebView is found by walking the activity's view tree from its decor view.
        FromStart.open<NewsDetailsActivity>(details).onActivity { webView = FromStart.find(it.window.decorView, WebView::class.java) }
        // The HTML is loaded only after the item arrives, so the test waits for the WebView's last
        // loadData.
        val html = FromStart.idleUntil { shadowOf(webView).lastLoadData }
        assertEquals("text/html", html.mimeType)
        // The data given to the WebView is Base64-encoded, so it is decoded before being compared
        // with the file the server serves.
        assertEquals(File("stubs/server/data/news/2.html").readText(), String(Base64.decode(html.data, Base64.DEFAULT)))
    }

}
