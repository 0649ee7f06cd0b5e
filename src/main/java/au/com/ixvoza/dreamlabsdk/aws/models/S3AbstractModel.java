/*
 * Base for S3 transfers of a single bucket and key to or from a local file. Each instance creates
 * its own TransferManager from the inherited credentials. Subclasses run the transfer in execute
 * and record the bytes moved, which getBytesTransferred reports and which stays 0 until then.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;

import java.io.File;

import timber.log.Timber;

public abstract class S3AbstractModel extends AWSAbstractModel {
    protected final String mBucket;
    protected final String mKey;
    protected final File mLocalfile;
    private long mBytesTransferred;

    protected final TransferManager mTransferManager;

    public S3AbstractModel(AWSCredentialsProvider credentialsProvider, String bucket, String key, File localfile) {
        super(credentialsProvider);
        mBucket = bucket;
        mKey = key;
        mLocalfile = localfile;
        mTransferManager = new TransferManager(mCredentialsProvider);
    }

    public long getBytesTransferred() {
        return mBytesTransferred;
    }

    protected void setBytesTransferred(long bytesTransferred) {
        Timber.d("bytes transferred: %d",bytesTransferred);
        this.mBytesTransferred = bytesTransferred;
    }
}
