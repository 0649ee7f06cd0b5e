package au.com.ixvoza.dreamlabsdk

import au.com.ixvoza.dreamlabapp.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith

/** compute() runs a project's algorithm (native or Python, as the app started them) on a package and dataset. */
@RunWith(AppTestRunner::class)
class AlgorithmsTest {
    @get:Rule val folder = TemporaryFolder()

    /** Each task line of the result: the task, the function that ran and its figure. */
    private fun run(algorithmName: String): List<List<String>> {
        // The blank line must give no task: every run below yields exactly two result lines.
        val packageFile = folder.newFile().apply { writeText("p53 brca1\n\nkras\n") }
        val datasetFile = folder.newFile().apply { writeText("p53 brca1 tp53\nkras p53\n") }
        val resultFile = folder.newFile()
        compute(Algorithm.fromName(algorithmName), packageFile.path, datasetFile.path, resultFile.path)
        return resultFile.readLines().map { it.split("\t") }
    }

    @Test
    fun nativeAlgorithms() {
        // drugs: the most task tokens on one dataset line; genome: the dataset lines sharing a token.
        assertEquals(listOf(listOf("p53 brca1", "drugs", "2"), listOf("kras", "drugs", "1")), run("icdrugs-2"))
        // p53 is on both dataset lines, kras only on the second.
        assertEquals(listOf(listOf("p53 brca1", "genome", "2"), listOf("kras", "genome", "1")), run("genome-2"))
        assertEquals(listOf("p53 brca1", "cellIdentityHunter", "3"), run("cell-identity-hunter")[0])
    }

    @Test
    fun pythonAlgorithm() {
        val result = run("tropical-cyclone-2")
        assertEquals(listOf("p53 brca1", "kras"), result.map { it[0] })
        // The Python figure is checked only for its form, eight lowercase hex digits.
        assertTrue(result.all { it[1] == "tropical_cyclone" && it[2].matches(Regex("[0-9a-f]{8}")) })
    }

    @Test
    fun anUnknownAlgorithmIsRefused() {
        // An unknown name must end in IllegalArgumentException.
        assertTrue(runCatching { run("quantum-chess") }.exceptionOrNull() is IllegalArgumentException)
    }
}
