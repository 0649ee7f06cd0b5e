/*
 * Downloads a URL's body into a local file and records how many bytes were copied.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import au.com.ixvoza.dreamlabsdk.FileUtil;
import au.com.ixvoza.dreamlabsdk.HttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

public class HttpDownloadModel extends HttpAbstractModel {

    public HttpDownloadModel(URL url, File localfile) {
        super(url, localfile);
    }

    /**
     * Always returns the local path, even when the fetch or write fails. A failure is only logged,
     * so callers must check getBytesTransferred or the file to tell whether it worked. The byte
     * count is set only after FileUtil.copy returns, with 1024 passed as its last argument.
     */
    @Override
    public String execute() {
        BufferedOutputStream localFileStream = null;
        try {
            InputStream res = HttpUtil.getUrlStream(mUrl.toString());
            localFileStream = new BufferedOutputStream(new FileOutputStream(mLocalFile));
            final long bytesRead = FileUtil.copy(res, localFileStream, 1024);
            setBytesTransferred(bytesRead);
        } catch (Exception ex) {
            Timber.e(ex, "error saving Http File download to: %s %s", mLocalFile.getAbsoluteFile(),ex);
        }finally {
            if (localFileStream != null) {
                try {
                    localFileStream.close();
                } catch (IOException ex) {
                    Timber.e(ex, "error closing download file: %s", mLocalFile.getAbsoluteFile());
                }
            }
        }
        return mLocalFile.getAbsolutePath();
    }

}
