/*
 * Downloads one S3 object into a local file and blocks until the transfer ends.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.Download;

import java.io.File;

import timber.log.Timber;

public class S3DownloadModel extends S3AbstractModel {

    public S3DownloadModel(AWSCredentialsProvider credentialsProvider, String bucket, String key, File localfile) {
        super(credentialsProvider, bucket, key, localfile);
    }

    /**
     * waitForCompletion blocks the calling thread. A failure is only logged, and the path is
     * returned either way. The finally block records the bytes moved so far, so a failed download
     * reports a partial count.
     */
    @Override
    public String execute() {
        Timber.d("Downloading from: %s to:%s",mBucket+"/"+mKey,mLocalfile.getAbsolutePath());
        Download download = mTransferManager.download(mBucket, mKey, mLocalfile);
        try {
            download.waitForCompletion();
            Timber.d("Download DONE:%s",mLocalfile.getAbsolutePath());
        } catch (Exception ex) {
            Timber.e(ex, "Download FAILED:%s from S3", mLocalfile.getAbsoluteFile());
        } finally {
            setBytesTransferred(download.getProgress().getBytesTransferred());
        }
        return mLocalfile.getAbsolutePath();
    }

}
