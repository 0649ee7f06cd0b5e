package au.com.ixvoza.dreamlabapp

import org.junit.rules.ExternalResource
import stubserver.RestServer
import java.net.BindException

/**
 * A fresh stand-in REST server (stubs/server) for each test, on the port that base_url names.
 * While another test run on this machine holds the port, it waits for it (at most five minutes).
 */
class StandInServerRule : ExternalResource() {
    lateinit var server: RestServer
        private set

    override fun before() {
        val deadline = System.currentTimeMillis() + 5 * 60_000
        while (true) {
            try {
                server = RestServer().start(RestServer.PORT)
                return
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
    }

    override fun after() {
        server.stop()
    }
}
