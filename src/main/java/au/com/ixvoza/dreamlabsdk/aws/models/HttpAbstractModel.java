/*
 * Base for transfers between a URL and a local file. Subclasses record the byte count after
 * execute, and getBytesTransferred stays 0 until they do.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import java.io.File;
import java.net.URL;

import timber.log.Timber;

public abstract class HttpAbstractModel {
    protected URL mUrl;
    protected File mLocalFile;
    private long mBytesTransferred;

    public HttpAbstractModel(URL url, File localfile) {
        mUrl = url;
        mLocalFile = localfile;
    }

    public long getBytesTransferred() {
        return mBytesTransferred;
    }

    protected void setBytesTransferred(long bytesTransferred) {
        Timber.d("bytes transferred: %d",bytesTransferred);
        this.mBytesTransferred = bytesTransferred;
    }

    public abstract String execute();
}
