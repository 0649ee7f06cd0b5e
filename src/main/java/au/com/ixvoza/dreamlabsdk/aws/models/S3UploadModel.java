/*
 * Uploads a local file to one S3 bucket and key, blocking until the transfer ends.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;

import java.io.File;

import timber.log.Timber;

public class S3UploadModel extends S3AbstractModel {

    public S3UploadModel(AWSCredentialsProvider credentialsProvider, String bucket, String key, File localfile) {
        super(credentialsProvider, bucket, key, localfile);
    }

    /**
     * Blocks until the transfer finishes. A failure is only logged and the path is still returned.
     * The byte count is set in finally, so it is also set when the upload fails.
     */
    @Override
    public String execute() {
        Timber.d("Uploading from:%s",mLocalfile.getAbsolutePath());
        Upload upload = mTransferManager.upload(mBucket, mKey, mLocalfile);
        try {
            upload.waitForCompletion();
        } catch (Exception ex) {
            Timber.e(ex, "Download FAILED:%s from S3", mLocalfile.getAbsoluteFile());
        } finally {
            setBytesTransferred(upload.getProgress().getBytesTransferred());
        }
        Timber.d("Upload DONE:%s",mLocalfile.getAbsolutePath());
        return mLocalfile.getAbsolutePath();
    }
}
