package au.com.ixvoza.dreamlabapp.presentation.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.project.FromStart
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SettingsTabTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Runs after every test, including failed ones, so activities that FromStart opened do not
     * carry into the next test.
     */
    @After fun close() = FromStart.closeAll()

    /**
     * Assigned only in openSettings; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nav: ActivityScenario<NavigationActivity>
    private val notConnected = FromStart.NOT_CONNECTED
    /**
     * A base URL ending in /v1 loses that suffix, so pages sits beside the API root rather than
     * under it; a base URL without /v1 is kept whole.
     */
    private val pages get() = server.server.baseUrl().removeSuffix("/v1") + "/pages/"

    private fun openSettings() {
        nav = FromStart.launch()
        nav.onActivity { it.navigateTo(R.id.settings) }
        // Waiting for the not-connected row ensures the tab has been composed before any tap looks
        // up its nodes.
        shown(notConnected)
    }

    private fun shown(text: String) = FromStart.shown(compose, text)

    /**
     * Scrolling first lets rows lower in the list be clicked; the text must match exactly one node
     * or onNodeWithText fails.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Polls until the latest shadow dialog exists and is showing, so a dialog already dismissed
     * earlier in the test keeps the wait going instead of being returned.
     */
    private fun dialog(): Dialog = FromStart.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun settings(): SettingsFragment {
        lateinit var fragment: SettingsFragment
        // onActivity runs the block on the main thread before returning, so fragment is set; the
        // cast fails unless the settings tab currently fills main_content.
        nav.onActivity { fragment = it.supportFragmentManager.findFragmentById(R.id.main_content) as SettingsFragment }
        return fragment
    }

    private fun thisDevicesUser(key: String) =
        server.server.users()[key]?.deviceIds()?.contains(UserDetails.getAppUUID()) == true

    @Test
    fun signInWithGoogleThenSignOut() {
        openSettings()
        FromStart.signInWithGoogle(compose, nav, "tabs-g-1", "Jane Doe")
        // Server users are keyed as provider/id, so the Google account id tabs-g-1 is stored under
        // google/tabs-g-1.
        assertTrue(thisDevicesUser("google/tabs-g-1"))
        assertEquals("Jane Doe", server.server.users()["google/tabs-g-1"]!!.displayName())

        // A turn of the phone while the dialog shows: the system restores the dialog with the tab
        // (the tab is then opened afresh), and the user asks again.
        tap("Jane Doe")
        // Recreating with the dialog open exercises the path where the system restores the dialog
        // and the tab is rebuilt.
        nav.recreate()
        tap("Jane Doe")
        dialog().findViewById<View>(R.id.signout_button).performClick()
        shown(notConnected)
        // Signing out must clear both the Firebase session and this install's device link on the
        // server.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(thisDevicesUser("google/tabs-g-1"))
    }

    @Test
    fun signInWithFacebookThenDeleteTheAccount() {
        openSettings()
        tap(notConnected)
        dialog().findViewById<View>(R.id.signin_facebook_button).performClick()
        // Facebook's answer, as its login screen hands it to the CallbackManager that the app registered.
        val permissions = setOf("email", "public_profile")
        // The request carries the same permission set as the token, so the token result is built
        // from a matching request.
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, permissions, DefaultAudience.FRIENDS,
            "rerequest", FacebookSdk.getApplicationId(), "auth-1")
        val token = AccessToken("tabs-fb-1", FacebookSdk.getApplicationId(), "fb-user-1", permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        // The Login request-code offset is the code that Facebook login results are dispatched
        // under, so the fragment's callbackManager routes this result to the app's login callback.
        settings().callbackManager.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, result)

        // The Facebook token carries no profile name, so the row shows the fallback text.
        shown("Name not available")
        assertTrue(thisDevicesUser("facebook/tabs-fb-1"))

        tap("Delete linked account")
        dialog().findViewById<View>(R.id.account_delete_button).performClick()
        // Account deletion is requested by email through a chooser; EXTRA_INTENT holds the SENDTO
        // intent inside it.
        val email = FromStart.nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf("feedback@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Account deletion request", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // After the request the account is also unlinked locally and on the server.
        shown(notConnected)
        assertFalse(thisDevicesUser("facebook/tabs-fb-1"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun rowsOpenTheirScreensAndMessages() {
        openSettings()
        // Each pair maps a row title to a page name; for example, FAQs must open pages +
        // and_faq.html with FAQs as its title extra.
        listOf("About" to "about", "FAQs" to "and_faq", "Terms and conditions" to "tcs", "Privacy statement" to "privacy")
            .forEach { (row, page) ->
                tap(row)
                val web = FromStart.nextStarted(SettingsWebviewActivity::class.java.name)
                assertEquals(Uri.parse("$pages$page.html"), web.data)
                assertEquals(row, web.getStringExtra("title"))
            }
        lateinit var webView: WebView
        // Launching the web view screen directly checks that it loads the intent's data Uri and
        // uses its title extra as the action-bar title.
        FromStart.open<SettingsWebviewActivity>(
            Intent(FromStart.app, SettingsWebviewActivity::class.java).setData(Uri.parse("${pages}tcs.html")).putExtra("title", "T")
        ).onActivity {
            webView = FromStart.find(it.window.decorView, WebView::class.java)
            assertEquals("T", it.supportActionBar!!.title)
        }
        // Read after onActivity returns, since webView is only assigned inside that block.
        assertEquals("${pages}tcs.html", shadowOf(webView).lastLoadedUrl)

        mapOf(
            "Data usage" to DataUsageActivity::class.java.name,
            "Replay walkthrough" to WalkthroughActivity::class.java.name,
            "DEBUG: Replay Splash screen" to SignInSplashActivity::class.java.name,
            "Open-source licences" to OssLicensesMenuActivity::class.java.name,
        ).forEach { (row, screen) ->
            tap(row)
            // Only checks that the row started the named activity; its content is not inspected
            // here.
            FromStart.nextStarted(screen)
        }
        // Opened on its own to check the title the licences screen shows.
        FromStart.open(OssLicensesMenuActivity::class.java).onActivity { assertEquals("Open-source licences", it.title) }

        tap("Share with a friend")
        val share = FromStart.nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the about page's URL.
        assertEquals("${pages}about.html", share.getStringExtra(Intent.EXTRA_TEXT))

        tap("Rate this app")
        // The rate row opens the store listing for the app's package id.
        assertEquals("market://details?id=au.com.ixvoza.dreamlabapp", FromStart.nextStarted(Intent.ACTION_VIEW).dataString)

        tap("Send feedback")
        val feedback = FromStart.nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertArrayEquals(arrayOf("feedback@example.com"), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The log attachment must come from the app's FileProvider authority.
        val log = feedback.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("au.com.ixvoza.dreamlabapp.fileprovider", log.authority)
        FromStart.app.contentResolver.query(log, null, null, null, null)!!.use {
            // A readable SIZE above zero shows that a non-empty log file was written.
            assertTrue(it.moveToFirst() && it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }

        // Scrolling to the version row first brings the rows below it on screen before the
        // assertExists checks.
        compose.onNodeWithText("App version").performScrollTo()
        // This is a debug build: the version row also names the server and this install.
        listOf("3.8.2.4674", server.server.baseUrl(), UserDetails.getAppUUID()).forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun analyticsAndDarkModeSwitchesAreStoredAndReadBack() {
        openSettings()
        // Both switches are re-queried on each use, because the nodes are replaced when the tab is
        // recomposed or reopened; index 0 is analytics and index 1 is dark mode.
        val analytics = { compose.onAllNodes(isToggleable())[0] }
        val darkMode = { compose.onAllNodes(isToggleable())[1] }
        analytics().assertIsOn()
        tap("Analytics reporting")
        // takeIf turns the stored flag into null while it is still on, so the wait ends only once
        // it reads false.
        FromStart.idleUntil { UserDetails.isReportingAnalyticsEnabled().takeIf { !it } }

        // The night mode is the process's: left off, it would be switched back (with every activity
        // still alive recreated) by the next start.
        try {
            darkMode().assertIsOn()
            tap("Dark mode")
            FromStart.idleUntil { FromStart.app.appComponent.preferences().isDarkModeEnabled.takeIf { !it } }
            // Turning the switch off must also switch the process-wide default night mode.
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            darkMode().assertIsOff()

            // The next start reads the analytics choice back.
            nav.close()
            // A fresh NavigationActivity reads the stored choices back on start.
            FromStart.open(NavigationActivity::class.java).onActivity { it.navigateTo(R.id.settings) }
            shown(notConnected)
            analytics().assertIsOff()
            darkMode().assertIsOff()

            // Turned back on (the app's default, which every start applies).
            tap("Dark mode")
            FromStart.idleUntil { FromStart.app.appComponent.preferences().isDarkModeEnabled.takeIf { it } }
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            darkMode().assertIsOn()
        } finally {
            // Restores night mode even when an assertion fails, because the setting is
            // process-wide and would otherwise affect later tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
