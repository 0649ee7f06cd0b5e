/*
 * Fetches news through init and the repository against the test server, then checks what is kept.
 * It checks the order and contents of the list, the details text, the stored country, that a
 * repeated start skips the list, and that stored news survives a stopped server.
 */
package au.com.ixvoza.dreamlabapp.data

import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.AppData.app
import au.com.ixvoza.dreamlabapp.data.AppData.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The news list that the start fetches and keeps, and a news item's details. */
@RunWith(AppTestRunner::class)
class NewsTest {
    @get:Rule val rule = StandInServerRule()

    private val country get() = app.appComponent.config().countryCode

    private fun init() = assertTrue(await { app.appComponent.initUseCase().execute(country) }.isSuccess)

    /**
     * Counts list fetches: paths with exactly two segments after "/api/v1/news/".
     */
    private fun newsListFetches() = rule.server.calls().count { it.uri.matches(Regex("/api/v1/news/[^/]+/[^/]+")) }

    @Test
    fun newsListAndDetails() {
        init()
        val news = AppData.newsRepository()

        val list = await { news.loadNewsList() }.getOrNull()!!
        // The list comes back as ids 2 then 1.
        assertEquals(listOf(2, 1), list.map { it.id })
        assertEquals("One million calculations", list[0].title)
        // The fetch records the country it was made for.
        assertEquals(country, news.getNewsLastCountry())
        assertTrue(await { news.fetchNewsDetails(2) }.getOrNull()!!.contains("solved one million calculations"))

        // Same country and no newer news: the next start does not fetch the list again.
        init()
        // Both starts together fetched the list only once.
        assertEquals(1, newsListFetches())
    }

    @Test
    fun aFailedFetchKeepsTheStoredNews() {
        init()
        val news = AppData.newsRepository()
        // The server stops after init, so the list is already stored.
        rule.server.stop()

        assertFalse(await { news.fetchNewsList() }.isSuccess)
        assertFalse(await { news.fetchNewsDetails(1) }.isSuccess)
        // Both stored items are still returned after the failed fetches.
        assertEquals(2, await { news.loadNewsList() }.getOrNull()!!.size)
    }
}
