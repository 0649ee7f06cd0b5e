/*
 * Manages the on-disk files of a calculation session under the app's private files folder. Task
 * packages and datasets are first written into "incoming" subfolders under a pending name, then
 * moved into working folders when their notify method is called. The package is split into
 * numbered subtask files, each subtask gets a numbered result file, and the results are merged,
 * sorted and gzipped into one outgoing file. One shared instance holds the pending names and the
 * progress listener; allocating an incoming file needs its pending name set first, and progress is
 * measured by counting "subtasks.N" and "result.N" files.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.data.UserDetails;
import au.com.ixvoza.dreamlabapp.data.model.Project;
import au.com.ixvoza.dreamlabapp.data.model.Research;
import au.com.ixvoza.dreamlabapp.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import timber.log.Timber;

public class FilesManager {
    /**
     * Subtask files are named this prefix plus the index, e.g. "subtasks.3"; the counts below only
     * match this prefix followed by digits, so other files in the folder are ignored.
     */
    private final static String SUB_TASKS_FILE_PREFIX = "subtasks.";
    private final static String RESULTS_FILE_PREFIX = "result.";
    private final File mIncomingDatasetDir;
    private final File mIncomingPackageDir;
    private final File mPackagesDir;
    private final File mDatasetsDir;
    private final File mSubTasksDir;
    private final File mOutGoingDir;
    private final File mResultsDir;
    private final File mArchiveDir;


    /**
     * Only stored and returned through its getter and setter; it starts at zero.
     */
    private long mMinimumCalculationDurationSeconds = 0;

    private static FilesManager sSingleton;
    /**
     * Name of the next dataset expected in the incoming folder; null means none is awaited, so
     * allocateIncomingDataset returns null, and notifyDatasetReady clears it after a successful
     * move.
     */
    private String mPendingDatasetName;
    /**
     * Name of the next package expected in the incoming folder; null means none is awaited, and
     * notifyPackageReady or deletePackage clear it.
     */
    private String mPendingPackageName;
    /**
     * The value passed is a fraction from 0 to 1, not a percentage: with 3 result files and 4
     * subtask files it receives 0.75.
     */
    public  interface OnResultsUpdated {
        public void onResultsUpdated(float percentUpdated);
    }

    private OnResultsUpdated mListener;
    private Context mContext;

    /**
     * Created lazily on first use from the application context, so the shared instance keeps that
     * context rather than the caller's.
     */
    public static FilesManager getStore(Context context) {
        if (sSingleton == null) {
            sSingleton = new FilesManager(context.getApplicationContext());
        }
        return sSingleton;
    }

    private FilesManager(Context context) {
        this.mContext = context;
        File rootFilesDir = context.getFilesDir();

        mPackagesDir = new File(rootFilesDir, "taskpackages");
        mDatasetsDir = new File(rootFilesDir, "datasets");
        mSubTasksDir = new File(rootFilesDir, "subtasks");
        mOutGoingDir = new File(rootFilesDir, "outgoing");
        mResultsDir = new File(rootFilesDir, "results");
        mArchiveDir = new File(rootFilesDir, "archive");

        // Incoming files live in their own subfolders so a half-written download is kept apart
        // from the working package and dataset folders.
        File incomingDir = new File(rootFilesDir, "incoming");
        mIncomingPackageDir = new File(incomingDir, "taskpackages");
        mIncomingDatasetDir = new File(incomingDir, "datasets");
        //make sure the working dirs get created
        mPackagesDir.mkdirs();
        mDatasetsDir.mkdirs();
        mSubTasksDir.mkdirs();
        mOutGoingDir.mkdirs();
        mResultsDir.mkdirs();
        mArchiveDir.mkdirs();
        mIncomingPackageDir.mkdirs();
        mIncomingDatasetDir.mkdirs();
    }

    /**
     * Returns only a path in the incoming packages folder, without creating the file; null when no
     * pending package name is set.
     */
    public synchronized File allocateIncomingPackage(){
        File out = null;
        if (mIncomingPackageDir != null && mPendingPackageName != null ){
            out = new File(mIncomingPackageDir, mPendingPackageName);
            Timber.d("allocated new package:%s", out.getAbsolutePath());
        }
        return out;
    }

    public synchronized File allocateIncomingDataset(){
        File out = null;
        if (mIncomingDatasetDir != null && mPendingDatasetName != null){
            out = new File(mIncomingDatasetDir, mPendingDatasetName);
            Timber.d("allocated new dataset:%s", out.getAbsolutePath());
        }
        return out;
    }

    /**
     * The listener is told the progress before this result file is written, so the fraction counts
     * only result files already on disk: allocating the fourth of four results with three present
     * reports 0.75.
     */
    public synchronized File allocateResults(int subtaskIndex){
        if (mResultsDir == null) {
            return null;
        }
        File result = new File(mResultsDir, RESULTS_FILE_PREFIX + subtaskIndex);
        if(mListener != null) {
            mListener.onResultsUpdated(getPercentCompleted());
        }
        return result;
    }

    /**
     * Overwrites any existing file with the whole array; exceptions are printed and swallowed, so
     * the caller gets no sign of failure.
     */
    public void saveContentToFile(byte[] data, File destinationFile){
        try {
            FileOutputStream outputStream = new FileOutputStream(destinationFile);
            outputStream.write(data);
            outputStream.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /** Determines either a new pkg name has been received or the current
     *  pkg is a valid one
     *
     * @return true if either of the above two are true
     */
    public synchronized boolean isIncomingPackageValid() {
        // A null or empty pending name both count as no package awaited, in which case the stored
        // package file must pass validation.
        return !(mPendingPackageName == null || mPendingPackageName.isEmpty()) || isPackageFileValid();
    }

    /** Determines either a new dataset name has been received or the current
     *  dataset is a valid one
     *
     * @return true if either of the above two are true
     */
    public synchronized boolean isIncomingDatasetValid() {
        return !(mPendingDatasetName == null || mPendingDatasetName.isEmpty()) || isDatasetFileValid();
    }

    /**
     * Only the first entry returned by listFiles is checked, and listFiles gives no defined order,
     * so with several files any one of them may be the one tested.
     */
    public synchronized boolean isPackageFileValid(){
        File[] files = mPackagesDir.listFiles();
        if (files.length > 0){
            return validatePackage(files[0]);
        }
        else {
            Timber.d("no package file in store");
        }
        return false;
    }

    /**
     * Only checks that the datasets folder has at least one entry; the contents are not inspected.
     */
    public synchronized boolean isDatasetFileValid() {

        File[] files = mDatasetsDir.listFiles();
        return files.length > 0;
    }

    public synchronized boolean isReadyToProcess(){
        return (isPackageFileValid() && isDatasetFileValid());
    }

    /**
     * A package passes when it is a non-empty readable regular file whose gzip header parses and
     * from which one character can be read; the GZIPInputStream constructor throws an IOException
     * on a bad header, which leads to false.
     */
    boolean validatePackage(File packageFile){

        if (packageFile.exists() && packageFile.isFile() && packageFile.canRead() && packageFile.length() > 0 ) {
            InputStreamReader unzipReader = null;
            FileInputStream fileReader = null;
            try {
                fileReader = new FileInputStream(packageFile);
                GZIPInputStream unzipStream = new GZIPInputStream(fileReader);
                unzipReader = new InputStreamReader(unzipStream);
                char[] buff = new char[1];
                unzipReader.read(buff);
                return true;
            } catch (IOException e) {
                Timber.e(e, "failed reading taskpackage gz");
            } finally {
                // Closing the reader also closes the gzip and file streams beneath it; the file
                // stream is closed on its own only when building the wrappers failed first.
                try {
                    if (unzipReader != null) {
                        unzipReader.close();
                    } else if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (IOException ignored) {}
            }
        }
        Timber.w("failed taskpackage validation:%s", packageFile);
        return false;
    }

    /**
     * Moves the dataset into the archive folder under the same name; on failure the file stays
     * where it was and only an error is logged.
     */
    public synchronized void archiveDataset(File datasetFile){
        boolean success = datasetFile.renameTo(new File(mArchiveDir, datasetFile.getName()));
        if (!success) {
            Timber.e("failed to move dataset file from incoming to dataset dir");
        }

    }

    /**
     * Builds the path only; the file exists only after notifyPackageReady has split a package.
     */
    public synchronized File getSubTasksFile(int i) {
        return new File(mSubTasksDir, SUB_TASKS_FILE_PREFIX + i);
    }

    public synchronized String getPendingPackageName() {
        return mPendingPackageName;
    }

    public synchronized void setPendingPackageName(String mPendingPackageName) {
        this.mPendingPackageName = mPendingPackageName;
    }

    public synchronized String getPendingDatasetName() {
        return mPendingDatasetName;
    }

    public synchronized void setPendingDatasetName(String mPendingDatasetName) {
        this.mPendingDatasetName = mPendingDatasetName;
    }

    public synchronized long getMinimumCalculationDurationSeconds() {
        return mMinimumCalculationDurationSeconds;
    }

    public synchronized void setMinimumCalculationDurationSeconds(long seconds) {
        this.mMinimumCalculationDurationSeconds = seconds;
    }

    /** The listener signalling that the sdk has generated a file
     * and the files manager needs to take appropriate actions
     */
    public void notifyPackageReady(File packageFile){
        Timber.d("notified of package ready: %s", packageFile.getAbsolutePath());
        if (packageFile.exists() && packageFile.isFile() &&packageFile.canWrite()){

            try {
                //move the file out of the incoming directory
                File move = new File(mPackagesDir, packageFile.getName());
                if (!packageFile.renameTo(move)){
                    throw new IOException("could not move package file to: " + move.getAbsolutePath());
                }
                InputStream packageInputStream;
                if (packageFile.getName().endsWith(".gz")) {
                    packageInputStream = new GZIPInputStream(new FileInputStream(move));
                } else {
                    packageInputStream = new FileInputStream(move);
                }

                // With no selected project no subtask files are written, so getSubTasksCount stays
                // at zero and isResultsCompleted stays false.
                Project selected = Project.load(mContext.getApplicationContext(), Research.getSelectedProjectKey());
                if(selected != null) {
                    FileUtils.splitStream(packageInputStream, selected.getSubtasks(),
                            mSubTasksDir, SUB_TASKS_FILE_PREFIX);
                }
                mPendingPackageName = null;
            } catch (IOException e) {
                Timber.e(e, "error reading incoming package");
            }



        }
        else {
            Timber.e("incoming package not available");
        }

    }

    /** The listener signalling that the current dataset is changed
     */

    public void notifyDatasetReady(File file){
        try {
            Timber.d("notified of dataset ready: %s", file.getAbsolutePath());

            if (file.exists() && file.isFile() && file.canWrite() ){
                File outDir = new File(mDatasetsDir, file.getName());
                boolean success = file.renameTo(outDir);
                if (success){
                    mPendingDatasetName = null;
                    Timber.d("moved dataset to: %s", mDatasetsDir.getAbsolutePath());
                }
                else {
                    Timber.e("failed to move dataset file from incoming to dataset dir");

                }
            }
            else {
                Timber.e("incoming dataset not accessible");
            }
        }
        catch(Exception e){
            System.out.println("Error");
        }
    }

    /**
     * Returns the first package file's name without a trailing ".gz", e.g. "pkg1.gz" gives "pkg1",
     * or an empty string when the folder is empty.
     */
    public synchronized String getCurrentPackageName(){
        File firstFile = FileUtils.getFirstFileInDir(mPackagesDir);
        if (firstFile != null){
            return FileUtils.removeSuffix(firstFile.getName(), ".gz");
        }
        return "";
    }

    public synchronized String getCurrentDatasetName() {
        File firstFile = FileUtils.getFirstFileInDir(mDatasetsDir);
        // Unlike the package name, a zero-length dataset file yields an empty string too.
        if (firstFile != null && firstFile.length() > 0){
            return FileUtils.removeSuffix(firstFile.getName(), ".gz");
        }
        return "";
    }

    /**
     * When decompression is asked for, the uncompressed copy is created next to the ".gz" file
     * once and reused afterwards; either path returns null when the folder is empty.
     */
    public File getCurrentDatasetFile(Boolean isToDecompress){
        if(isToDecompress) {
            return decompressFile(FileUtils.getFirstFileInDir(mDatasetsDir));
        }
        else { return FileUtils.getFirstFileInDir(mDatasetsDir); }
    }

    public File getCurrentPackageFile(Boolean isToDecompress){
        if(isToDecompress) {
            return decompressFile(FileUtils.getFirstFileInDir(mPackagesDir));
        }
        else { return FileUtils.getFirstFileInDir(mPackagesDir); }

    }

    /**
     * Same path as allocateResults builds, but without notifying the listener.
     */
    public File getResultsFile(int subTaskId){
        return new File(mResultsDir, RESULTS_FILE_PREFIX + subTaskId);
    }

    public File getCollatedResultsFile(){
        return FileUtils.getFirstFileInDir(mOutGoingDir);
    }

    /**
     * Needs at least one subtask: with 0 subtasks and 0 results this is false, with 4 and 4 it is
     * true.
     */
    public boolean isResultsCompleted() {
        int resultCount = getSubResultsCount();
        int tasksCount = getSubTasksCount();

        return (tasksCount != 0 && resultCount == tasksCount);
    }


    public int getSubTasksCount() {
        File dir = mSubTasksDir;
        // matches tests the whole name, so "subtasks.12" counts but "subtasks.12.tmp" does not.
        String[] subTasks = dir.list((dir1, filename) -> filename.matches(SUB_TASKS_FILE_PREFIX+"\\d+$"));
        return subTasks.length;
    }

    public int getSubResultsCount() {
        File dir = mResultsDir;
        String[] subResults = dir.list((dir12, filename) -> filename.matches(RESULTS_FILE_PREFIX+"\\d+$"));
        return subResults.length;
    }

    /**
     * Removes the package, subtask, dataset, result and outgoing files, and resets both pending
     * names.
     */
    public void clearSessionFiles(){
        deletePackage();
        deleteCurrentDataset();
        deleteCurrentTasks();
        deleteResults();
        deleteOutGoingFiles();
    }

     /**
      * Clears the packages and subtask folders and drops the pending package name; errors are
      * logged rather than thrown.
      */
     void deletePackage() {
        try {
            FileUtils.deleteFilesStartingWith("*", mPackagesDir);
            FileUtils.deleteFilesStartingWith("*", mSubTasksDir);
            mPendingPackageName = null;
        } catch (Exception e) {
            Timber.e(e,"Error deleting existing taskpackages from %s", mPackagesDir.getAbsolutePath());
        }
    }

    /**
     * Same folders as deletePackage but keeps the pending package name and lets exceptions
     * propagate.
     */
    void deleteCurrentTasks(){
        FileUtils.deleteFilesStartingWith("*", mPackagesDir);
        FileUtils.deleteFilesStartingWith("*", mSubTasksDir);
    }

    public void deleteCurrentDataset() {
        FileUtils.deleteFilesStartingWith("*", mDatasetsDir);
        mPendingDatasetName = null;
    }

    void deleteOutGoingFiles(){
        FileUtils.deleteFilesStartingWith("*", mOutGoingDir);
   }

    /**
     * File.delete does not recurse, so a non-empty subfolder in either folder would remain.
     */
    public void deleteResults() {
        File[] outGoingFiles = mOutGoingDir.listFiles();
        for (File file: outGoingFiles) {
            file.delete();
        }
        File[] resultFiles = mResultsDir.listFiles();
        for (File file : resultFiles) {
            file.delete();
        }
    }


    /**
     * Reads every line of each numbered result file, sorts them, and writes them gzipped to "<app
     * UUID>.gz" in the outgoing folder. IOExceptions, including an outgoing file that already
     * exists, are logged and give null; other exceptions and close failures propagate.
     */
    public synchronized File collateResultsFile() throws Exception {
        Timber.d("Collating");
        BufferedWriter writer = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            List<String> lines = new ArrayList<>();
            for (File result : mResultsDir.listFiles((dir, filename) -> filename.matches(RESULTS_FILE_PREFIX+"\\d+$"))) {
                FileReader reader = new FileReader(result);
                BufferedReader bReader = new BufferedReader(reader);
                String line;
                while ((line = bReader.readLine()) != null) {
                    lines.add(line);
                }
                reader.close();
            }
            // Sorting makes the output independent of the order in which listFiles returned the
            // result files: lines "b","A" from result.0 and "c" from result.1 become "A", "b",
            // "c".
            Collections.sort(lines, String.CASE_INSENSITIVE_ORDER);

            //zip up the results into a single file
            String updatedFileName = String.format("%s.gz", UserDetails.getAppUUID());
            File out = new File(mOutGoingDir, updatedFileName);

            // createNewFile returns false when the file already exists, so a previous collation
            // must be removed with deleteOutGoingFiles or deleteResults before collating again.
            if (out.createNewFile()) {
                FileOutputStream fo = new FileOutputStream(out);
                gzipOutputStream = new GZIPOutputStream(fo);
                writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                // Lines are joined with newlines and no trailing newline, so "A","b","c" are
                // written as "A\nb\nc".
                for (Iterator<String> iter = lines.iterator(); iter.hasNext();) {
                    writer.append(iter.next().toString());
                    if (iter.hasNext()) {
                        writer.newLine();
                    }
                }
                Timber.d("Collated results into:%s", out.getAbsolutePath());
                // The finally block runs before the caller receives this file and closing the
                // writer flushes and finishes the gzip stream, so the returned file is complete.
                return out;
            } else {
                throw new FileNotFoundException("could not create file:" + out.getAbsolutePath());
            }
        } catch (IOException e) {
            Timber.e(e, "failed to collate results file");
        } finally {
            if (writer != null) {
                writer.close();
            }

            if (gzipOutputStream != null) {
                gzipOutputStream.close();
            }
        }
        return null;
    }

    /**
     * Returns the input unchanged when it is null, not named ".gz", or cannot be decompressed;
     * otherwise returns an uncompressed copy beside it.
     */
    private File decompressFile(File inputFile){

        if (inputFile == null || !inputFile.getName().endsWith(".gz")) {
            return inputFile;
        }

        GZIPInputStream in = null;
        FileInputStream fileInputStream = null;
        FileOutputStream out = null;
        File outputFile = null;

        try
        {
            // The output path is the input path cut at its first ".gz", e.g. "datasets/d1.gz"
            // becomes "datasets/d1".
            outputFile = new File(inputFile.getPath().substring(0, inputFile.getPath().indexOf(".gz")));
            if(outputFile.exists())
            {
                // An existing uncompressed copy is reused without checking it against the archive.
                return outputFile;
            }
            else
            {
                fileInputStream = new FileInputStream(inputFile);
                in = new GZIPInputStream( fileInputStream );

                out = new FileOutputStream(outputFile);

                byte[] buffer = new byte[1024];
                int len;
                while((len = in.read(buffer)) > 0)
                {
                    out.write(buffer, 0, len);
                }

                return outputFile;
            }

        } catch (Exception e) {
            Timber.e(e,"Error reading files, file: %s", inputFile);
            // A partly written copy is deleted so a later call does not reuse it through the
            // exists check above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
                outputFile.delete();
            }
            return inputFile;
        }
        finally {
            try {
                if(out != null)
                    out.close();
                if(in != null)
                    in.close();
                if(fileInputStream != null)
                    fileInputStream.close();
            }
            catch (IOException ex){}
        }
    }

    /**
     * Reads the whole file into memory; any error, including a missing file, gives null.
     */
    public byte[] getResultData(File file) {
        FileInputStream fis = null;
        try {
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            fis = new FileInputStream( file );
            BufferedInputStream bis = new BufferedInputStream( fis );
            byte[] buffer = new byte[256];
            int count;
            while ((count = bis.read(buffer)) >= 0) {
                ous.write(buffer, 0, count);
            }
            return ous.toByteArray();
        }catch(Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public float getPercentCompleted(){
        int resultCount = getSubResultsCount();
        int tasksCount = getSubTasksCount();

        // Both counts must be non-zero, which keeps the division away from zero and returns 0
        // before any subtask exists; 3 results over 4 subtasks gives 0.75.
        float percentCompleted = (resultCount != 0 && tasksCount != 0) ? ((float)resultCount/tasksCount) : 0;
        return percentCompleted;
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops notifications.
     */
    public void setOnResultsUpdatedListener(OnResultsUpdated listener){
        mListener = listener;
    }
}
