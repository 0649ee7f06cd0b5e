/*
 * Uploads a local file to a URL with PUT or POST through HttpUtil, counting the bytes read from
 * the file. On failure it returns null instead of the file path.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import android.util.Base64;

import au.com.ixvoza.dreamlabsdk.HttpUtil;

import com.amazonaws.util.CountingInputStream;
import com.amazonaws.util.Md5Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import timber.log.Timber;

public class HttpUploadModel extends HttpAbstractModel {

    /**
     * Only the exact string "PUT" selects the PUT path; every other value, including lowercase
     * "put", posts.
     */
    protected String mHttpMethod = "POST"; //"PUT" "POST"

    /**
     * A null method leaves the POST default in place.
     */
    public HttpUploadModel(URL url, File localfile, String httpMethod) {
        super(url, localfile);
        if(httpMethod!=null) {
            mHttpMethod = httpMethod;
        }
    }

    /**
     * The MD5 of the whole file is computed first by a separate read, then Base64-encoded and sent
     * only on the PUT path, together with a binary content type. POST passes neither. The byte
     * count comes from the counting wrapper, so it is the number of bytes HttpUtil read, not the
     * file size.
     */
    @Override
    public String execute() {
        BufferedInputStream localFileStream = null;
        String md5sum=null;
        String response = null;
        try {
            md5sum = Base64.encodeToString(Md5Utils.computeMD5Hash(mLocalFile), Base64.DEFAULT);
            localFileStream = new BufferedInputStream(new FileInputStream(mLocalFile));
            CountingInputStream countingStream = new CountingInputStream(localFileStream);

            if("PUT".equals(mHttpMethod)) {
                response = HttpUtil.putStreamToUrl(mUrl.toString(), countingStream,null,"binary/octet-stream",md5sum);
            } else {
                response = HttpUtil.postStreamToUrl(mUrl.toString(),countingStream,null,null);
            }

            setBytesTransferred(countingStream.getByteCount());
            countingStream.close();
        } catch (Exception ex) {
            // Any failure, including the MD5 step, returns null. This differs from the download
            // model, which always returns the path.
            Timber.e(ex,"error uploading file: %s to: %s  response: %s" ,mLocalFile.getAbsoluteFile(),mUrl,response);
            return null;
        } finally {
            if (localFileStream != null) {
                try {
                    localFileStream.close();
                } catch (IOException ex) {
                    Timber.e(ex, "error closing uploaded file: %s", mLocalFile.getAbsoluteFile());
                }
            }
        }
        return mLocalFile.getAbsolutePath();
    }
}
