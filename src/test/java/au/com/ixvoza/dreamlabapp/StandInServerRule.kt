package au.com.ixvoza.dreamlabapp

import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import stubserver.RestServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL

/**
 * A fresh stand-in REST server (stubs/server) for each test, on the port that base_url names.
 * While another test run on this machine holds the port, it waits for it (at most five minutes).
 */
class StandInServerRule : ExternalResource() {
    lateinit var server: RestServer
        private set

    override fun before() {
        // 5 * 60,000 = 300,000 ms.
        val deadline = System.currentTimeMillis() + 5 * 60_000
        while (true) {
            try {
                server = RestServer().start(RestServer.PORT)
                return
            } catch (e: BindException) {
                // Past the deadline the bind failure reaches the test unchanged.
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
    }

    override fun after() {
        // ExternalResource runs after() even when the test fails, so the port is freed for the
        // next test.
        server.stop()
    }

    /** A call to the server from elsewhere (another device of the same user), which it answers with 200. */
    fun send(method: String, path: String, json: String) {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        // The server's own key, sent as a signed-up client sends it.
        connection.setRequestProperty("x-api-key", server.apiKey())
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Reading responseCode sends the request; any status but 200 fails the test.
        assertEquals(200, connection.responseCode)
    }
}
