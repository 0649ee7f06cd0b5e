/*
 * Checks each reason the power eligibility validator gives for not powering, starting from a state
 * in which powering is allowed: walkthrough completed, charging on AC at 90 percent and 30.0
 * degrees, Wi-Fi connected, and one project row in the projects provider. Each test then changes a
 * condition through a sticky battery broadcast, the shadow network or telephony service,
 * preferences, the data usage helper or the provider, and compares the (eligible, reason) pair
 * from check(). The validator and preferences come from the app's component.
 */
package au.com.ixvoza.dreamlabapp.workflow

import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.data.datasource.local.ProjectDbContract
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.NetworkManager
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.LOW_BATTERY
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.NONE
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.NO_DATA
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.NO_NETWORK
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.POWER_DISCONNECTED
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.TEMP_EXCEEDED
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason.USER_STOPPED
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** When the workflow may power a project: the phone's battery and network, the projects, data quota and the user. */
@RunWith(AppTestRunner::class)
class PowerEligibilityValidatorTest {
    private val app: DreamLabApp = ApplicationProvider.getApplicationContext()
    private val validator = app.appComponent.powerEligibilityValidator()
    private val preferences = app.appComponent.preferences()

    /**
     * Defaults are charging on AC at 90 of 100 and 300 tenths, 30.0 degrees; each call sends a new
     * sticky broadcast that replaces the last.
     */
    private fun battery(plugged: Int = BatteryManager.BATTERY_PLUGGED_AC, level: Int = 90, tenthsOfDegree: Int = 300) =
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree))

    /**
     * A null type clears the active network, so there is none.
     */
    private fun network(type: Int?) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        type?.let { ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED) })

    /** Whether it may power, and the reason given when it may not. */
    private fun check() = runBlocking { validator.isEligibleToPower() } to validator.getNotPoweringReason()

    /**
     * Runs before every test and asserts the starting point is eligible, so each failure below
     * comes from the one change a test makes.
     */
    @Before
    fun eligible() {
        preferences.isWalkthroughCompleted = true
        battery()
        network(ConnectivityManager.TYPE_WIFI)
        // One health project with a completion below 100, so the project check passes.
        app.contentResolver.insert(ProjectDbContract.URI, ContentValues().apply {
            put(ProjectDbContract.COLUMN_KEY, "genomics")
            put(ProjectDbContract.COLUMN_TYPE, "HEALTH")
            put(ProjectDbContract.COLUMN_ALGORITHM, "genome-2")
            put(ProjectDbContract.COLUMN_COMPLETED_PERCENTAGE, 25f)
        })
        assertEquals(true to NONE, check())
    }

    @Test
    fun chargingBatteryLevelAndTemperature() {
        // Plugged 0 means no charger, reported as POWER_DISCONNECTED.
        battery(plugged = 0)
        assertEquals(false to POWER_DISCONNECTED, check())
        // USB counts as charging, and 450 tenths, 45.0 degrees, gives TEMP_EXCEEDED.
        battery(plugged = BatteryManager.BATTERY_PLUGGED_USB, tenthsOfDegree = 450)
        assertEquals(false to TEMP_EXCEEDED, check())
        // Back at the default temperature, 50 percent gives LOW_BATTERY.
        battery(level = 50)
        assertEquals(false to LOW_BATTERY, check())
        // Once powering has started, a battery under the limit does not stop it.
        preferences.isUserPoweringStarted = true
        // Only eligibility is checked here; the reason is not.
        assertEquals(true, check().first)
    }

    @Test
    fun networkAndDataQuota() {
        network(null)
        assertEquals(false to NO_NETWORK, check())

        // Mobile data while roaming counts only when the user allowed roaming.
        network(ConnectivityManager.TYPE_MOBILE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsNetworkRoaming(true)
        // Roaming on mobile data is reported as NO_NETWORK until roaming is allowed.
        assertEquals(false to NO_NETWORK, check())
        // Roaming is allowed through NetworkManager, after which the same network is eligible.
        NetworkManager(app.getSystemService(TelephonyManager::class.java),
            app.getSystemService(ConnectivityManager::class.java), app.contentResolver).setRoamingEnabled(true)
        assertEquals(true to NONE, check())

        // Usage recorded on a network without a quota exceeds it; a quota above the usage does not.
        DataUsageHelper.addNetworkDataUsage(app, 2_000_000)
        // Polls for up to 10 s, every 10 ms, until the reason becomes NO_DATA; on timeout the loop
        // just ends and the assertion below fails.
        val end = System.currentTimeMillis() + 10_000
        while (validator.getNotPoweringReason() != NO_DATA && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(false to NO_DATA, check())
        // A mobile quota of 50, once applied, lifts the device out of NO_DATA.
        DataUsageHelper.setMobileUsageQuota(50)
        DataUsageHelper.applyPendingQuotas()
        assertEquals(true to NONE, check())
    }

    @Test
    fun projectsAndTheUser() {
        preferences.isUserPoweringStopped = true
        // A user stop is reported as USER_STOPPED.
        assertEquals(false to USER_STOPPED, check())
        preferences.isUserPoweringStopped = false

        // Neither is checked for the reason given.
        preferences.isWalkthroughCompleted = false
        // An unfinished walkthrough blocks powering yet leaves the reason NONE.
        assertEquals(false to NONE, check())
        preferences.isWalkthroughCompleted = true
        // Deleting every project row also blocks powering with the reason left NONE.
        app.contentResolver.delete(ProjectDbContract.URI, null, null)
        assertEquals(false to NONE, check())
    }
}
