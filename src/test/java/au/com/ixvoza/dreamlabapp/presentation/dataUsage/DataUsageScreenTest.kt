/*
 * Tests the data usage settings screen and DataUsageHelper's quota storage. The first test opens
 * the screen from the settings tab with usage already stored in preferences. It checks the default
 * quotas and labels, moves both seek bars and follows the roaming switch through the phone's
 * roaming setting. The second test calls the helper directly, covering pending quotas, storage in
 * decimal bytes and conversion of values stored in binary megabytes. Pending quotas are cleared
 * after each test so none carry into the next.
 */
package au.com.ixvoza.dreamlabapp.presentation.dataUsage

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.presentation.project.FromStart
import au.com.ixvoza.dreamlabapp.util.AppConstants
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.StorageUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class DataUsageScreenTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val compose = createEmptyComposeRule()

    @After fun close() {
        FromStart.closeAll()
        // Quotas set but not yet applied would otherwise carry into the next test.
        DataUsageHelper.clearPendingQuotas()
    }

    private fun open(): ActivityScenario<DataUsageActivity> {
        val screen = FromStart.open<DataUsageActivity>(FromStart.nextStarted(DataUsageActivity::class.java.name))
        // Waits for the screen's first load to store the defaults; takeIf turns false into null,
        // so idleUntil keeps polling.
        FromStart.idleUntil { DataUsageHelper.isWifiUsageQuotaSet().takeIf { it } }
        return screen
    }

    @Test
    fun quotasAreChosenAndStoredUsageIsShownAndRoamingAsksFirst() {
        // What the workflow has counted this month.
        StorageUtil.setPref("data_usage_" + ConnectivityManager.TYPE_MOBILE, 12_340_000L)
        StorageUtil.setPref("data_usage_" + ConnectivityManager.TYPE_WIFI, 1_500_000_000L)
        FromStart.launch().onActivity { it.navigateTo(R.id.settings) }
        FromStart.shown(compose, "Data usage")
        compose.onNodeWithText("Data usage").performScrollTo().performClick()

        val screen = open()
        // The defaults are stored on first open: 250 MB of mobile data, unlimited Wi-Fi.
        assertEquals(250, DataUsageHelper.getMobileUsageQuota())
        assertTrue(DataUsageHelper.isWifiUsageQuotaUnlimited())
        screen.onActivity {
            assertEquals("12.34 MB used", it.findViewById<TextView>(R.id.mobileDataUsage).text)
            assertEquals("1.5GB", it.findViewById<TextView>(R.id.wifiDataUsage).text)
            assertEquals("250 MB", it.findViewById<TextView>(R.id.mobileDataSeekBarLabel).text)
            // These are bar positions, not amounts: position 1 on the mobile bar maps to 50 MB,
            // and position 3 on the Wi-Fi bar to the quota the helper reads as 1000.
            it.findViewById<SeekBar>(R.id.mobileDataSeekBar).progress = 1
            it.findViewById<SeekBar>(R.id.wifiDataSeekBar).progress = 3
        }
        // Quotas from the bars are stored asynchronously, so the test polls for the Wi-Fi value
        // before reading the mobile one.
        FromStart.idleUntil { DataUsageHelper.getWifiUsageQuota().takeIf { it == 1000L } }
        assertEquals(50, DataUsageHelper.getMobileUsageQuota())
        screen.onActivity {
            assertEquals("50 MB", it.findViewById<TextView>(R.id.mobileDataSeekBarLabel).text)
            assertEquals("Up to 50 MB of mobile data a month.", it.findViewById<TextView>(R.id.mobileDataMessage).text)
        }

        // Roaming off in the phone's settings: the switch explains and turns back off.
        val resolver = FromStart.app.contentResolver
        // The phone's global roaming setting decides what the switch does: with 0 it refuses with
        // a toast, and with 1 it asks in a dialog.
        Settings.Global.putInt(resolver, Settings.Global.DATA_ROAMING, 0)
        screen.onActivity { it.findViewById<SwitchCompat>(R.id.enableRoaming).performClick() }
        FromStart.idleUntil { ShadowToast.getTextOfLatestToast() }
        assertEquals("Data roaming is turned off in your phone settings.", ShadowToast.getTextOfLatestToast())
        screen.onActivity { assertFalse(it.findViewById<SwitchCompat>(R.id.enableRoaming).isChecked) }
        // The refused choice is not stored.
        assertFalse(StorageUtil.getBooleanPref("userdetails.PREF_ROAMING_ENABLED", false))

        // Roaming on: the app asks, and Allow stores the choice.
        Settings.Global.putInt(resolver, Settings.Global.DATA_ROAMING, 1)
        screen.onActivity { it.findViewById<SwitchCompat>(R.id.enableRoaming).performClick() }
        val dialog = FromStart.idleUntil { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The positive button is the Allow choice, which stores roaming as enabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StorageUtil.getBooleanPref("userdetails.PREF_ROAMING_ENABLED", false))

        // Opened again, the screen shows the stored choices.
        screen.close()
        FromStart.open(DataUsageActivity::class.java).onActivity {
            assertEquals(1, it.findViewById<SeekBar>(R.id.mobileDataSeekBar).progress)
            assertEquals(3, it.findViewById<SeekBar>(R.id.wifiDataSeekBar).progress)
            assertTrue(it.findViewById<SwitchCompat>(R.id.enableRoaming).isChecked)
        }
    }

    @Test
    fun quotasAreKeptInDecimalMegabytesAndOldBinaryOnesAreMigrated() {
        // The bar positions the screen falls back to.
        assertEquals(AppConstants.MB_250, AppConstants.MOBILE_DATA_MAP.keyAt(DataUsageViewModel.POSITION_250MB))
        assertEquals(AppConstants.UNLIMITED, AppConstants.WIFI_DATA_MAP.keyAt(DataUsageViewModel.POSITION_MAX_WIFI))

        // A choice is pending until applied (a read applies it), then stored in bytes.
        DataUsageHelper.setMobileUsageQuota(500)
        assertFalse(DataUsageHelper.isMobileUsageQuotaSet())
        assertEquals(500, DataUsageHelper.getMobileUsageQuota())
        // 500 MB is stored as 500 * 1,000,000 = 500,000,000 bytes under "data_quota_" plus the
        // mobile type.
        assertEquals(500_000_000L, StorageUtil.getLongPref("data_quota_" + ConnectivityManager.TYPE_MOBILE, -1))

        // Older versions stored binary megabytes.
        StorageUtil.setPref("data_quota_" + ConnectivityManager.TYPE_WIFI, 250 * 1_048_576L)
        assertEquals(250, DataUsageHelper.getWifiUsageQuota())
        assertEquals(250_000_000L, StorageUtil.getLongPref("data_quota_" + ConnectivityManager.TYPE_WIFI, -1))
        assertFalse(DataUsageHelper.isWifiUsageQuotaUnlimited())
        // Setting the unlimited marker makes the Wi-Fi quota unlimited again.
        DataUsageHelper.setWifiUsageQuota(AppConstants.UNLIMITED.toLong())
        assertTrue(DataUsageHelper.isWifiUsageQuotaUnlimited())
    }
}
