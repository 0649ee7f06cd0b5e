package au.com.ixvoza.dreamlabapp

import org.junit.rules.ExternalResource
import stubserver.RestServer

/**
 * A fresh stand-in REST server (stubs/server) for each test, on the port that base_url names.
 */
class StandInServerRule : ExternalResource() {
    lateinit var server: RestServer
        private set

    override fun before() {
        server = RestServer().start(RestServer.PORT)
    }

    override fun after() {
        server.stop()
    }
}
