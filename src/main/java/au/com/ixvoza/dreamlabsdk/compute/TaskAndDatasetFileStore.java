/*
 * Manages the app's private files for distributed compute work: task packages and datasets are
 * downloaded into incoming directories, moved into their working directories once reported
 * complete, and the task package is split into numbered subtask files. Each task's result goes to
 * its own file, and the results are later gathered into one gzip file in the outgoing directory.
 * Callers set a pending name before asking for incoming storage, and a successful move clears that
 * name. Most public methods are synchronized on the single instance returned by getStore, so these
 * steps are serialised.
 */
package au.com.ixvoza.dreamlabsdk.compute;

import android.content.Context;

import au.com.ixvoza.dreamlabsdk.FileUtil;
import au.com.ixvoza.dreamlabsdk.UserDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import timber.log.Timber;

/*
    Single, synchronised class to manage all the interactions with the filesystem
    relating to tasks, data & results files.

    Expected sequence is:

    incoming taskpackage
    incoming dataset
    results for each task in taskpackage
    results collated & sent
    outgoing results deleted.
 */
public class TaskAndDatasetFileStore {

    /**
     * Root of every directory below, taken from the application's private files directory.
     */
    final private File mDataStoreDir;
    final private File mTaskpackagesDir;
    final private File mDatasetsDir;
    final private File mSubTasksDir;
    final private File mOutGoingDir;
    final private File mResultsDir;
    final private File mArchiveDir;
    final private File mIncomingDir;
    final private File mIncomingTaskpackageDir;
    final private File mIncomingDatasetDir;

    /**
     * Chunk size handed to FileUtil.splitStream when a task package is split into subtask files.
     */
    private static final int TASKS_PER_COMPUTE_JOB = 100;

    /**
     * Names the next expected download; while null the matching allocate method returns null.
     */
    private String mPendingTaskpackageFilename;
    private String mPendingDatasetName;

    private static final String RESULTS_FILE_PREFIX = "result.";
    private static final String SUBTASKS_FILE_PREFIX = "subtasks.";

    /**
     * Created lazily on the first getStore call and reused afterwards.
     */
    private static TaskAndDatasetFileStore sSingleton = null;

    public static TaskAndDatasetFileStore getStore(Context context){
        if (sSingleton == null){
            sSingleton = new TaskAndDatasetFileStore(context.getApplicationContext());
        }
        return sSingleton;

    }

    /**
     * mkdirs also creates the parent incoming directory, and its result is ignored, so directories
     * that already exist are fine.
     */
    private TaskAndDatasetFileStore (Context c) {
        mDataStoreDir = c.getFilesDir();
        mTaskpackagesDir = new File(mDataStoreDir, "taskpackages");
        mDatasetsDir = new File(mDataStoreDir, "datasets");
        mSubTasksDir = new File(mDataStoreDir, "subtasks");
        mOutGoingDir = new File(mDataStoreDir, "outgoing");
        mResultsDir = new File(mDataStoreDir, "results");
        mArchiveDir = new File(mDataStoreDir, "archive");
        mIncomingDir = new File(mDataStoreDir, "incoming");
        mIncomingTaskpackageDir = new File(mIncomingDir, "taskpackages");
        mIncomingDatasetDir = new File(mIncomingDir, "datasets");

        mTaskpackagesDir.mkdirs();
        mDatasetsDir.mkdirs();
        mSubTasksDir.mkdirs();
        mOutGoingDir.mkdirs();
        mResultsDir.mkdirs();
        mArchiveDir.mkdirs();
        mIncomingTaskpackageDir.mkdirs();
        mIncomingDatasetDir.mkdirs();

    }

    /**
     * Only builds a path from the pending name, without creating the file; returns null when no
     * taskpackage name is pending.
     */
    public synchronized File allocateIncomingTaskpackageStorage(){
        File f = null;
        if (mIncomingTaskpackageDir != null && mPendingTaskpackageFilename != null){
            f = new File(mIncomingTaskpackageDir, mPendingTaskpackageFilename);
            Timber.d("allocated new taskpackage:%s", f.getAbsolutePath());
        }
        return f;
    }

    public synchronized File allocateIncomingDatasetStorage(){
        File f = null;
        if (mIncomingDatasetDir != null && mPendingDatasetName != null) {
            f = new File(mIncomingDatasetDir, mPendingDatasetName);
            Timber.d("allocated new dataset:%s", f.getAbsolutePath());
        }
        return f;
    }


    /**
     * Uses the same naming as getResultsFile, so for taskId 7 both give results/result.7.
     */
    public synchronized File allocateResultsStorage(int taskId){
        File f = null;
        if (mResultsDir != null){
            f = new File(mResultsDir, RESULTS_FILE_PREFIX + taskId);
            Timber.d("allocated new results:%s", f.getAbsolutePath());
        }
        return f;
    }


    /**
     * Only the first entry returned by listFiles is validated, and listFiles has no defined order.
     */
    public synchronized boolean hasValidTaskpackage(){
        boolean hasValid = false;
        File[] taskPkgs = mTaskpackagesDir.listFiles();
        if (taskPkgs.length > 0){
            hasValid = validateTaskPackage(taskPkgs[0]);
        } else {
            Timber.d("no taskpackage file in store");
        }
        return hasValid;
    }

    public synchronized boolean hasDataset(){
        Timber.d("dataset file count:%d", mDatasetsDir.listFiles().length);
        return mDatasetsDir.listFiles().length > 0;

    }

    /**
     * Moves the file into the archive directory under the same name; a failed rename is only
     * logged.
     */
    public synchronized void archiveDataset(File dataset){
        if (! dataset.renameTo(new File(mArchiveDir, dataset.getName()))){
            Timber.e("failed to move dataset file from incoming to dataset dir");
        }

    }

    /**
     * Same prefix that splitStream is given, so index 3 refers to subtasks/subtasks.3.
     */
    public synchronized File getSubTasksFile(int subTaskIndex){

        return new File(mSubTasksDir, SUBTASKS_FILE_PREFIX + subTaskIndex);
    }

    /**
     * Builds the name from the app UUID and the current dataset and task package names with ".gz"
     * stripped; a dataset "d1.gz" and a package "tp3.gz" give "<uuid>.d1.tp3.gz". createNewFile
     * returns false if that file already exists, which is treated as an error, so a previous
     * collated file must be deleted first.
     */
    public synchronized File collateResultsFile()
    {
        File collatedResultsGZFile = null;
        OutputStream out = null;

        Timber.d("Collating");
        try{

            collatedResultsGZFile = new File(mOutGoingDir, String.format("%s.%s.%s.gz", UserDetails.getAppUUID(),getCurrentDatasetName(),getCurrentTaskPackageName()));
            if (!collatedResultsGZFile.createNewFile()){
                throw new FileNotFoundException("could not create file:" + collatedResultsGZFile.getAbsolutePath());
            }

            out = new GZIPOutputStream(new FileOutputStream(collatedResultsGZFile));
            // Results are appended in listFiles order, and each one is followed by a newline.
            for (File tempFile : mResultsDir.listFiles()){

                InputStream in = new FileInputStream(tempFile);

                FileUtil.copy(in, out, 1024);

                // each result is followed by a newline
                out.write("\n".getBytes());
                in.close();
            }


            Timber.d("Collated results into:%s", collatedResultsGZFile.getAbsolutePath());
        } catch (IOException e) {
            Timber.e(e, "failed to collate results file");
            // Null tells the caller collation failed; any partly written file stays in the
            // outgoing directory.
            collatedResultsGZFile = null;
        } finally {
            // Closing the gzip stream writes its trailer, so the file is complete only after this
            // close.
            try{
                if (out != null) {out.close();}
            } catch (IOException e){
                Timber.e(e, "failed to close collate results file");
            }
        }

        return collatedResultsGZFile;

    }

    public synchronized String getPendingTaskpackageFilename() {
        return mPendingTaskpackageFilename;
    }

    public synchronized void setPendingTaskpackageFilename(String pendingTaskpackageFilename) {
        this.mPendingTaskpackageFilename = pendingTaskpackageFilename;
    }

    public synchronized String getPendingDatasetName() {
        return mPendingDatasetName;
    }

    public synchronized void setPendingDatasetName(String pendingDatasetName) {
        this.mPendingDatasetName = pendingDatasetName;
    }

    /**
     * Chooses the handler by comparing the file's parent path string with the incoming
     * directories, so the file must sit directly in one of them, as the allocate methods' files
     * do.
     */
    public synchronized void notifyIncomingFileReady(File readyFile){
        if(readyFile.getParent().equals(mIncomingDatasetDir.getPath())){
            notifyDatasetReady(readyFile);
        } else if (readyFile.getParent().equals(mIncomingTaskpackageDir.getPath())){
            notifyTaskpackageReady(readyFile);
        } else {
            Timber.e("notified of unknown file:%s", readyFile);
        }

    }

    /**
     * Moves the package into the taskpackages directory first and then splits the moved copy; the
     * pending name is cleared only if both the move and the split succeed.
     */
    private void notifyTaskpackageReady(File taskpackage) {

        Timber.d("notified of taskpackage:%s", taskpackage.getAbsolutePath());
        if (! taskpackage.exists() || ! taskpackage.isFile() || ! taskpackage.canWrite()){
            Timber.e("incoming dataset not available");
        } else {

            try {
                File nuTaskpackageFile = new File(mTaskpackagesDir, taskpackage.getName());
                if (! taskpackage.renameTo(nuTaskpackageFile)){
                    throw new IOException("could not move taskpackage file to:" + nuTaskpackageFile.getAbsolutePath());
                }

                InputStream datasetStream;
                // The name decides whether the stream is decompressed, so a package without the
                // ".gz" suffix is split as plain data.
                if (taskpackage.getName().endsWith(".gz")) {
                     datasetStream = new GZIPInputStream(new FileInputStream(nuTaskpackageFile));
                } else {
                     datasetStream = new FileInputStream(nuTaskpackageFile);
                }
                FileUtil.splitStream(datasetStream, TASKS_PER_COMPUTE_JOB, mSubTasksDir, SUBTASKS_FILE_PREFIX);
                mPendingTaskpackageFilename = null;

            } catch (FileNotFoundException e) {
                Timber.e(e, "error reading incoming taskpackage");
            } catch (IOException e) {
                Timber.e(e, "error reading incoming taskpackage");
            }
        }
    }

    /**
     * Unlike a task package, the dataset is only moved and never decompressed or split; the
     * pending name stays set if the rename fails.
     */
    private void notifyDatasetReady(File dataset){
        Timber.d("notified of dataset:%s", dataset.getAbsolutePath());
        if (! dataset.exists() || ! dataset.isFile() || ! dataset.canWrite()){
            Timber.e("incoming dataset not accessible");
        } else {
            if (! dataset.renameTo(new File(mDatasetsDir, dataset.getName()))){
                Timber.e("failed to move dataset file from incoming to dataset dir");
            } else {
                mPendingDatasetName = null;
                Timber.d("moved dataset to:%s", new File(mDatasetsDir, dataset.getName()));
            }

        }


    }

    /**
     * Always opens the file as gzip, whatever its name, and reads one character; any read that
     * completes without an IOException counts as valid, even an empty stream.
     */
    boolean validateTaskPackage(File taskPkg){

        boolean result = false;

        if (taskPkg.exists() && taskPkg.isFile() && taskPkg.canRead()){
            try{
                Reader r = new InputStreamReader(new GZIPInputStream(new FileInputStream(taskPkg)));
                char[] charBuffer = new char[1];
                r.read(charBuffer);
                result = true;
            } catch (IOException e){
                Timber.e(e, "failed reading taskpackage gz");
            }
        }

        if (!result){
            Timber.w("failed taskpackage validation:%s", taskPkg);
        }
        return result;
    }

    /**
     * Returns an empty string when no package is stored; otherwise gives the first file's name
     * without ".gz", so "tp3.gz" becomes "tp3".
     */
    public synchronized String getCurrentTaskPackageName() {
        String result = "";
        File f = FileUtil.getFirstFileInDir(mTaskpackagesDir);
        if (f != null) {
            result = FileUtil.removeSuffix(f.getName(), ".gz");
        }
        return result;
    }

    /**
     * Same rule as for the task package, applied to the datasets directory.
     */
    public synchronized String getCurrentDatasetName(){
        String result = "";
        File f = FileUtil.getFirstFileInDir(mDatasetsDir);
        if (f != null) {
            result = FileUtil.removeSuffix(f.getName(), ".gz");
        }
        return result;
    }

    public File getCurrentDatasetFile(){
        return FileUtil.getFirstFileInDir(mDatasetsDir);
    }

    /**
     * Gives the same path that allocateResultsStorage gives for the same number.
     */
    public File getResultsFile(int subTaskIndex){
        return new File(mResultsDir, RESULTS_FILE_PREFIX + subTaskIndex);
    }

    /**
     * The outgoing directory holds the file written by collateResultsFile, so the first entry is
     * taken as that file.
     */
    public File getCollatedResultsFile(){
        return FileUtil.getFirstFileInDir(mOutGoingDir);
    }

    /**
     * Clears both the collated upload and the per-task results, so the next collateResultsFile can
     * create its file and gathers no old results.
     */
    public void deleteResults() {

        for (File f : mOutGoingDir.listFiles()){
            f.delete();
        }

        for (File f : mResultsDir.listFiles()){
            f.delete();
        }
    }

    public void deleteCurrentDataset(){
        FileUtil.deleteFilesStartingWith("*", mDatasetsDir);
    }

    /**
     * The count of entries in the subtasks directory, which after a split is the number of subtask
     * files.
     */
    public int getSubTasksIndex() {
        return mSubTasksDir.list().length;
    }

    /**
     * Removes the stored package and its subtask files together, so a later split does not mix
     * with older subtask files.
     */
    void deleteCurrentTasks() {

        FileUtil.deleteFilesStartingWith("*", mTaskpackagesDir);
        FileUtil.deleteFilesStartingWith("*",mSubTasksDir);
    }

    void deleteOutGoingFiles() {
        FileUtil.deleteFilesStartingWith("*", mOutGoingDir);
    }
}
