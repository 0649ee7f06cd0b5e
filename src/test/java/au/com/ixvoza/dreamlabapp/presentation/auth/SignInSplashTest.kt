package au.com.ixvoza.dreamlabapp.presentation.auth

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.presentation.launcher.FreshStart
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.app
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.idleUntil
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.openNext
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.preferences
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.returningUser
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsWebviewActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.RestServer
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class SignInSplashTest {
    @get:Rule val rule = StandInServerRule()
    @get:Rule val fresh = FreshStart()


    /** The splash that the launcher opens for a returning user who hasn't signed in. */
    private fun splash(): SignInSplashActivity {
        returningUser(splashShown = false)
        UserRun.launch()
        return openNext()
    }

    private fun Activity.tap(id: Int) {
        // Idles after each click, so the handler's effects are in place before the next step or
        // assertion.
        findViewById<View>(id).performClick()
        UserRun.idle()
    }

    /**
     * Polls until the activity has started something for a result, which is the sign-in screen
     * here, and returns its intent so a reply can be delivered to that same request.
     */
    private fun Activity.nextForResult(): Intent = idleUntil { shadowOf(this).nextStartedActivityForResult }.intent

    /**
     * Passes only when the next started activity is the lab (NavigationActivity).
     */
    private fun opensTheLab() = assertEquals(NavigationActivity::class.java.name, nextActivity().component?.className)

    @Test
    fun skipTwiceAndTheSplashIsDoneForGood() {
        splash().tap(R.id.signin_skip)
        opensTheLab()
        // The skip time is stored as the current time; the check allows up to a minute of slack.
        assertTrue(preferences.splashScreenSkipTimestamp > System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1))
        assertFalse(preferences.isSplashScreenShown)

        // Past the skip period the launcher shows it again; a second skip marks it shown.
        preferences.splashScreenSkipTimestamp -= TimeUnit.DAYS.toMillis(8)
        UserRun.launch()
        openNext<SignInSplashActivity>().tap(R.id.signin_skip)
        opensTheLab()
        assertTrue(preferences.isSplashScreenShown)
    }

    @Test
    fun closeMarksTheSplashShown() {
        splash().tap(R.id.close_btn)
        opensTheLab()
        assertTrue(preferences.isSplashScreenShown)
        assertFalse(preferences.showSplashScreenSuccess)
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheServersPages() {
        val terms = splash().findViewById<TextView>(R.id.signin_terms)
        // Every clickable span in the terms text is clicked in order. The test expects exactly
        // two, terms and then privacy.
        val links = (terms.text as Spanned).let { text -> text.getSpans(0, text.length, ClickableSpan::class.java) }
        val opened = links.map { link ->
            link.onClick(terms)
            val page = idleUntil { shadowOf(app).nextStartedActivity }
            assertEquals(SettingsWebviewActivity::class.java.name, page.component?.className)
            // The title and URL that each link hands to the web view screen.
            page.getStringExtra("title") to page.dataString
        }
        // Built from the stub server's fixed port and root, so the expected links point at the
        // server the app talks to.
        val pages = "http://localhost:${RestServer.PORT}${RestServer.ROOT}/pages"
        assertEquals(listOf("Terms and conditions" to "$pages/tcs.html", "Privacy statement" to "$pages/privacy.html"), opened)
    }

    @Test
    fun googleSignInSignsTheUserInOnTheServer() {
        val splash = splash()
        splash.tap(R.id.signin_google_button)
        // The Google sign-in screen answers with the account and its ID token.
        val claims = """{"sub":"g-splash","name":"Ann","email":"ann@example.com"}"""
        // Builds a JWT-shaped ID token with a header, the claims and a signature, each URL-safe
        // Base64 without padding.
        val idToken = listOf("""{"alg":"none"}""", claims, "sig").joinToString(".") {
            Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray())
        }
        val account = GoogleSignInAccount.zaa("g-splash", idToken, "ann@example.com", "Ann", null, null, null, Long.MAX_VALUE / 2000, "g-splash", emptySet())
        // Delivered under the extra key that the Google sign-in result is read from, answering the
        // exact request the splash started.
        shadowOf(splash).receiveResult(splash.nextForResult(), Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        // Signing in completes asynchronously, so the test waits until the server holds the user
        // under provider and subject. The device set shows this device's UUID was linked to that
        // user.
        val user = idleUntil { rule.server.users()["google/g-splash"] }
        assertEquals(RestServer.User("google", "g-splash", "Ann", setOf(UserDetails.getAppUUID())), user)
        assertTrue(preferences.isSplashScreenShown)

        // The lab greets the newly signed-in user, once.
        val lab = openNext<NavigationActivity>()
        // The greeting appears as a snackbar in the lab, and the flag is cleared afterwards so it
        // isn't shown again.
        assertEquals(app.getString(R.string.social_login_succesful),
            idleUntil { lab.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() })
        assertFalse(preferences.showSplashScreenSuccess)
    }

    @Test
    fun facebookSignInSignsTheUserInOnTheServer() {
        val splash = splash()
        splash.tap(R.id.signin_facebook_button)
        // The Facebook login screen answers with an access token for the request it was given.
        val login = splash.nextForResult()
        // The request the splash actually sent is pulled out of the login intent, so the token's
        // application id and the result match what the login client expects.
        val request = login.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-1", request.applicationId, "fb-1", listOf("email", "public_profile"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        shadowOf(splash).receiveResult(login, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))

        opensTheLab()
        // The server stores this user under the access token value, not under the Facebook user id
        // "fb-1".
        assertEquals("facebook", idleUntil { rule.server.users()["facebook/fb-token-1"] }.provider)
    }

    @Test
    fun aFailedSignInShowsTheDialogButACancelledOneDoesNot() {
        val splash = splash()
        // Each call starts a new Google request and answers it with RESULT_CANCELED plus a status,
        // so only the status code separates a cancel from a failure.
        fun googleAnswers(status: Int) {
            splash.tap(R.id.signin_google_button)
            shadowOf(splash).receiveResult(splash.nextForResult(), Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(status)))
            UserRun.idle()
        }
        googleAnswers(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
        assertNull(ShadowDialog.getLatestDialog())

        googleAnswers(GoogleSignInStatusCodes.SIGN_IN_FAILED)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.notification_connect_me_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // A failure leaves the splash open, and no user is created on the server.
        assertFalse(splash.isFinishing)
        assertTrue(rule.server.users().isEmpty())
    }
}
