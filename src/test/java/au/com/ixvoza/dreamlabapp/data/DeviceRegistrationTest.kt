/*
 * Runs InitUseCase against the test server in three situations: a fresh device, a stopped server
 * and a stored key the server refuses. The checks use the stored key and the server's recorded
 * devices and calls.
 */
package au.com.ixvoza.dreamlabapp.data

import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.AppData.app
import au.com.ixvoza.dreamlabapp.data.AppData.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.IOException

/** The app's start (InitUseCase): API key fetched and decrypted, device registered with it. */
@RunWith(AppTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule val rule = StandInServerRule()

    private fun init() = await { app.appComponent.initUseCase().execute(app.appComponent.config().countryCode) }

    /**
     * The status codes of calls with this method whose path starts with "/api/v1/" plus the given
     * path.
     */
    private fun statuses(method: String, path: String) =
        rule.server.calls().filter { it.method == method && it.uri.startsWith("/api/v1/$path") }.map { it.status }

    @Test
    fun initStoresTheKeyAndRegistersTheDevice() {
        assertTrue(init().isSuccess)

        // The stored key equals the one the server issued.
        assertEquals(rule.server.apiKey(), UserDetails.getApiKey())
        val device = rule.server.devices().getValue(UserDetails.getAppUUID())
        assertEquals("Android", device.os)
        assertEquals(app.appComponent.config().countryCode, device.country)
        // Exactly one device registration was made, and it was accepted.
        assertEquals(listOf(200), statuses("PUT", "devices"))
    }

    @Test
    fun initFailsWhenTheServerIsDown() {
        // The server stops before init, so the key fetch itself fails.
        rule.server.stop()

        assertTrue(init().exceptionOrNull() is IOException)
        // No key is stored after the failure.
        assertTrue(UserDetails.getApiKey().isNullOrEmpty())
    }

    @Test
    fun aStaleKeyIsReplacedFromTheServer() {
        // A key the server will refuse.
        UserDetails.setApiKey("stale-key")

        // The registration refused with 403 (Volley retries it) fetches a new key; the details
        // that follow use it.
        assertTrue(init().isSuccess)
        assertEquals(rule.server.apiKey(), UserDetails.getApiKey())
        // Compared as a set because the retries repeat the refused call; every one of them was
        // 403.
        assertEquals(setOf(403), statuses("PUT", "devices").toSet())
        // The new key is fetched once, and the details are fetched once after it.
        assertEquals(listOf(200), statuses("GET", "auth"))
        assertEquals(listOf(200), statuses("GET", "details"))
    }
}
