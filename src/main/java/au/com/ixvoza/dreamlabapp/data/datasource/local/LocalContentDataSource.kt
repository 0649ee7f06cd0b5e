/*
 * Stores task packages, data sets, split sub-tasks and results as files under the app's internal
 * files directory. Downloaded bytes are first written to a folder under "incoming" and then
 * renamed into the live folder. A saved package is also split by FileUtils.splitStream into
 * numbered sub-task files. Progress comes from comparing the count of results files with the count
 * of sub-task files. Collation merges those result files into one gzip file in "outgoing", named
 * from the app UUID and the current data set and package names.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.injection.InternalFilesDir
import au.com.ixvoza.dreamlabapp.util.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LocalContentDataSource @Inject constructor(@InternalFilesDir filesDir: File) {

    /**
     * Each folder is created at construction, so later listing and writing can assume the parent
     * directory exists.
     */
    private val packagesDir: File = File(filesDir, "taskpackages").apply { mkdirs() }
    private val dataSetsDir: File = File(filesDir, "datasets").apply { mkdirs() }
    private val subTasksDir: File = File(filesDir, "subtasks").apply { mkdirs() }
    private val outgoingDir = File(filesDir, "outgoing").apply { mkdirs() }
    private val resultsDir = File(filesDir, "results").apply { mkdirs() }
    private val archiveDir = File(filesDir, "archive").apply { mkdirs() }
    /**
     * Staging area: content lands here first and is renamed into the live folder only after the
     * written file passes the checks below.
     */
    private val incomingDir = File(filesDir, "incoming").apply { mkdirs() }
    private val incomingPackagesDir = File(incomingDir, "taskpackages").apply { mkdirs() }
    private val incomingDataSetsDir = File(incomingDir, "datasets").apply { mkdirs() }

    /**
     * The package is split into subTaskCount files with SUB_TASKS_FILE_PREFIX in subTasksDir,
     * which getSubTasksCount later counts. A name ending in ".gz" is read through GZIPInputStream,
     * so splitting works on the uncompressed content.
     */
    suspend fun savePackage(packageName: String, content: ByteArray, subTaskCount: Int) {
        withContext(Dispatchers.IO) {
            val packageFile = File(incomingPackagesDir, packageName)
            packageFile.writeBytes(content)

            // Make sure file is cool
            if (packageFile.exists() && packageFile.isFile && packageFile.canWrite()) {
                val destFile = File(packagesDir, packageName)
                packageFile.renameTo(destFile)
                FileUtils.splitStream(
                        if (packageName.endsWith(".gz")) {
                            GZIPInputStream(destFile.inputStream())
                        } else {
                            destFile.inputStream()
                        },
                        subTaskCount,
                        subTasksDir,
                        SUB_TASKS_FILE_PREFIX
                )
            }
        }
    }

    /**
     * Unlike savePackage, a data set is only moved into dataSetsDir and is not split or
     * decompressed.
     */
    suspend fun saveDataSet(dataSetName: String, content: ByteArray) {
        withContext(Dispatchers.IO) {
            val dataSetFile = File(incomingDataSetsDir, dataSetName)
            dataSetFile.writeBytes(content)
            // Perform checks
            if (dataSetFile.exists() && dataSetFile.isFile && dataSetFile.canWrite()) {
                val destFile = File(dataSetsDir, dataSetName)
                dataSetFile.renameTo(destFile)
            }
        }
    }

    suspend fun clearAllFiles() {
        withContext(Dispatchers.IO) {
            FileUtils.deleteFilesStartingWith("*" , packagesDir)
            FileUtils.deleteFilesStartingWith("*" , subTasksDir)
            FileUtils.deleteFilesStartingWith("*" , dataSetsDir)
            outgoingDir.listFiles()?.forEach { it.delete() }
            resultsDir.listFiles()?.forEach { it.delete() }
            FileUtils.deleteFilesStartingWith("*" , outgoingDir)
        }
    }

    /**
     * For example, 4 results of 4 sub-tasks gives true, while 0 of 0 gives false, because a zero
     * total means nothing has been split yet.
     */
    suspend fun isResultsCompleted(): Boolean = withContext(Dispatchers.IO) {
        val subTaskCount = getSubResultsCount()
        val totalSubTaskCount = getSubTasksCount()
        totalSubTaskCount != 0 && subTaskCount == totalSubTaskCount
    }

    /**
     * Only the first entry that listFiles returns is checked, and File.listFiles guarantees no
     * order. Validity requires readable gzip data, so a package stored without gzip compression
     * reads as invalid.
     */
    suspend fun isCurrentPackageValid(): Boolean = withContext(Dispatchers.IO) {
        packagesDir.listFiles()
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?.let { isPackageReadable(it) }
                ?: false
    }

    /**
     * Only checks that dataSetsDir has at least one entry. Its contents are not read.
     */
    suspend fun isCurrentDataSetValid(): Boolean = withContext(Dispatchers.IO) {
        return@withContext dataSetsDir.listFiles()
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?.let { true }
                ?: false
    }

    suspend fun isReadyToProcess(): Boolean {
        return isCurrentPackageValid() && isCurrentDataSetValid()
    }

    /**
     * Returns an empty string when the folder has no file. Otherwise the file name is passed to
     * FileUtils.removeSuffix with ".gz".
     */
    suspend fun getCurrentPackageName(): String = withContext(Dispatchers.IO) {
        FileUtils.getFirstFileInDir(packagesDir)?.let { FileUtils.removeSuffix(it.name, ".gz") } ?: ""
    }

    suspend fun getCurrentDataSetName(): String = withContext(Dispatchers.IO) {
        FileUtils.getFirstFileInDir(dataSetsDir)?.let { FileUtils.removeSuffix(it.name, ".gz") } ?: ""
    }

    /**
     * Reads every results file whose name is RESULTS_FILE_PREFIX followed only by digits, such as
     * "result.12", and keeps every line in memory before sorting.
     */
    suspend fun collateResultsFile(): File = withContext(Dispatchers.IO) {
        val mergedResults = mutableListOf<String>()
        resultsDir.listFiles { _, name -> name.matches("$RESULTS_FILE_PREFIX\\d+$".toRegex()) }
                ?.forEach { file ->
                    BufferedReader(FileReader(file)).forEachLine { line -> mergedResults.add(line) }
                }
        // Sort case-insensitively
        mergedResults.sortWith(String.CASE_INSENSITIVE_ORDER)
        // The name depends on getCurrentDataSetName and getCurrentPackageName, so the data set and
        // package must still be on disk when collating, or those parts of the name are empty.
        val resultsFile = File(outgoingDir,
                "${UserDetails.getAppUUID()}.${getCurrentDataSetName()}.${getCurrentPackageName()}.gz")
        resultsFile.createNewFile()
        val bufferedWriter = BufferedWriter(
                OutputStreamWriter(
                        GZIPOutputStream(
                                FileOutputStream(resultsFile)
                        )
                )
        )
        // Closing the outer writer also closes the GZIPOutputStream, which writes the gzip
        // trailer. Without that close the file would be truncated.
        bufferedWriter.use { buffer ->
            mergedResults.forEach { line ->
                buffer.append(line)
                // Each line's text is compared with the text of the last merged entry to decide
                // whether to add a newline after it.
                if (line != mergedResults.last()) buffer.newLine()
            }
        }
        Timber.d("Collated results into:%s", resultsFile.absolutePath)
        resultsFile
    }

    suspend fun getPercentCompleted(): Float {
        val completed = getSubResultsCount()
        val total = getSubTasksCount()
        // For example, 3 results of 4 sub-tasks gives 0.75. A zero total returns 0 instead of
        // dividing by zero.
        return if (total > 0) completed.toFloat() / total else 0f
    }

    /**
     * Decompresses a gzip file into a destination file
     * @return dest file
     */
    @Throws(IOException::class)
    fun decompressFile(file: File): File {
        if (file.name.endsWith(".gz")) {
            // The path is cut at the first ".gz", so "/x/pkg.gz" becomes "/x/pkg".
            val destFile = File(file.path.substring(0, file.path.indexOf(".gz")))
            // Decompression happens only when the destination does not yet exist; an existing
            // destination file is returned as is.
            if (!destFile.exists()) {
                val gzis = GZIPInputStream(FileInputStream(file))
                val fos = FileOutputStream(destFile)

                gzis.use {gzIs ->
                    fos.use {
                        val buffer = ByteArray(1024)
                        var len: Int
                        len = gzIs.read(buffer)
                        // GZIPInputStream.read returns -1 at the end of the stream, which ends the
                        // loop.
                        while (len > 0) {
                            it.write(buffer, 0, len)
                            len = gzIs.read(buffer)
                        }
                    }
                }
            }
            return destFile
        }
        return file
    }

    /**
     * Tests whether the package file can be read as gzip data.
     */
    private fun isPackageReadable(packageFile: File): Boolean {
        // Files that are missing or empty, directories and unreadable files are rejected before
        // any stream is opened.
        if (packageFile.exists() && packageFile.isFile && packageFile.canRead() && packageFile.length() > 0) {
            // Wrapping in GZIPInputStream means an empty or non-gzip file fails here, and the
            // package then reads as not readable.
            return try {
                InputStreamReader(GZIPInputStream(FileInputStream(packageFile))).use { zis ->
                    val buffer = CharArray(1)
                    // Test if file is readable by reading input stream into a buffer
                    zis.read(buffer)
                }
                true
            } catch (e: IOException) {
                false
            }
        }
        return false
    }

    /**
     * Counts only names made of the prefix followed by digits. Other files in subTasksDir are
     * ignored.
     */
    private fun getSubTasksCount(): Int {
        return subTasksDir.list { _, name -> name.matches("$SUB_TASKS_FILE_PREFIX\\d+$".toRegex()) }?.size
                ?: 0
    }

    /**
     * Counts only names made of the prefix followed by digits. Other files in resultsDir are
     * ignored.
     */
    private fun getSubResultsCount(): Int {
        return resultsDir.list { _, name -> name.matches("$RESULTS_FILE_PREFIX\\d+$".toRegex()) }?.size ?: 0
    }

    /**
     * The prefixes are shared by file splitting, counting and collation, so changing one changes
     * which files all of them see.
     */
    private companion object {
        @Deprecated("scheduled for removal")
        const val RESULTS_FILE_PREFIX = "result."
        @Deprecated("scheduled for removal")
        const val SUB_TASKS_FILE_PREFIX = "subtasks."
    }
}
