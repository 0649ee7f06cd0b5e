/*
 * Stores one project's contributions in the local provider, then checks two paths. With the server
 * up, InitUseCase posts them and a signed-in user's totals add another device's contributions.
 * With the server down, only this device's figures come back.
 */
package au.com.ixvoza.dreamlabapp.data

import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.AppData.app
import au.com.ixvoza.dreamlabapp.data.AppData.await
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteUserDataSource
import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.RestServer
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions as DomainContributions

/** Contributions kept on the device, posted to the server and read back for a signed-in user. */
@RunWith(AppTestRunner::class)
class ContributionsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Id "u1" with the Google provider is the user that the "/users/google/u1" calls refer to.
     */
    private val user = User("u1", "Ann", null, null, AuthProvider.GOOGLE)

    /**
     * This device contributes 60,000 ms and 3 calculations to "genomics"; the second Contributions
     * is all zero.
     */
    private fun storeContributions() = await {
        LocalContributionsDataSource(app.contentResolver).saveProjectContributions(
            listOf(ProjectContributions("genomics", Contributions(60_000, 3), Contributions(0, 0)))
        )
    }

    @Test
    fun postedContributionsAreReadBackForASignedInUser() {
        storeContributions()
        val country = app.appComponent.config().countryCode

        // The start posts the device's earlier contributions once it is registered.
        assertTrue(await { app.appComponent.initUseCase().execute(country) }.isSuccess)
        // The device id used in the post is the UUID that init registered.
        val deviceId = UserDetails.getAppUUID()
        assertEquals(listOf(RestServer.Contribution(deviceId, country, "genomics", 60_000, 3)),
            rule.server.contributions())

        // A second device, "tablet", joins user u1 and posts 40,000 ms and 2 calculations for
        // another project.
        rule.send("PUT", "/users/google/u1", """{"deviceId":"tablet"}""")
        rule.send("POST", "/contributions", """{"deviceId":"tablet","country":"AU","contributions":
            [{"project":"icDrugs","durationInMillis":40000,"completedCalculations":2}]}""")
        // This device is linked to the same user, so the totals read next include both devices.
        await { RemoteUserDataSource(AppData.requestHelper).putUser("google", "u1", "Ann") }

        // Totals add the tablet's 40,000 ms and 2 calculations to this device's 60,000 ms and 3,
        // giving 100,000 ms and 5.
        assertEquals(
            ProfileContributions(2, DomainContributions(60_000, 3), DomainContributions(100_000, 5)),
            await { AppData.contributionsRepository().fetchAllAccumulatedContributions(user) }.getOrNull()
        )
    }

    @Test
    fun withoutTheServerOnlyTheDevicesContributionsCount() {
        storeContributions()
        val repository = AppData.contributionsRepository()
        // The local figures are read before the server stops, so they do not depend on it.
        val local = await { repository.fetchContributionsForAllProjects() }.getOrNull()!!
        // From here every remote call fails.
        rule.server.stop()

        // A failed post is left for the next start.
        await { repository.postContributions(local) }
        // The totals equal the device's own 60,000 ms and 3, because nothing remote could be
        // added.
        assertEquals(
            ProfileContributions(1, DomainContributions(60_000, 3), DomainContributions(60_000, 3)),
            await { repository.fetchAllAccumulatedContributions(user) }.getOrNull()
        )
    }
}
