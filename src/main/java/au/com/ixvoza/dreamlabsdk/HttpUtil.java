/*
 * Thin HTTP layer over HttpURLConnection. GET requests return a body string or a parsed
 * JSONObject. POST and PUT requests stream a body up and return the response text, and they throw
 * IOException with the status and error body when the server reports failure. Every connection
 * comes from getConnection with 30-second connect and read timeouts. Small helpers format bytes as
 * lowercase hex and times as zero-offset timestamps.
 */
package au.com.ixvoza.dreamlabsdk;

import com.amazonaws.util.StringInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HttpUtil {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String UTF8 = "UTF-8";
    private static final String CONTENT_MD5 = "Content-MD5";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final int HTTP_READ_TIMEOUT = 30 * 1000;
    private static final int HTTP_CONNECT_TIMEOUT = 30 * 1000;

    /**
     * A JSON parse error is rethrown as IOException, so callers handle network and format failures
     * in one catch.
     */
    public static JSONObject getJSON(String jsonUrl) throws IOException {
        JSONObject json = null;
        String jsonResp = getUrl(jsonUrl);
        if (jsonResp != null) {
            Timber.d("Got json %s", jsonResp);
            try {
                json = new JSONObject(jsonResp);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return json;
    }

    public static String getUrl(String url) throws IOException {
        InputStream in = getUrlStream(url);
        if (in == null) {
            throw new IOException("invalid inputstream for HTTP response body");
        }
        return FileUtil.streamToString(in);
    }

    /**
     * A status outside 200–299 is only logged; what follows is up to getInputStream, which throws
     * for error statuses of 400 and above.
     */
    public static InputStream getUrlStream(String urlString) throws IOException {
        URL url = null;
        InputStream in = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e1) {
            throw new IOException(e1);
        }
        HttpURLConnection urlConnection = (HttpURLConnection) getConnection(url);

        urlConnection.connect();


        int resCode = urlConnection.getResponseCode();

        if (resCode < 200 || resCode > 299) {
            Timber.e("HTTP Error %d %s",
                    resCode, urlConnection.getResponseMessage());
        }

        in = urlConnection.getInputStream();
        return in;
    }

    /**
     * A null body sends no content. The fixed UTF-8 charset only matters when mimetype is null and
     * the default form content type is built.
     */
    public static String postUrl(String urlString, String bodyString, String mimetype) throws IOException {
        InputStream bodyStream = null;
        if (bodyString != null) {
            bodyStream = new StringInputStream(bodyString);
        }
        return postStreamToUrl(urlString, bodyStream, UTF8, mimetype);
    }

    public static String postStreamToUrl(String urlString, InputStream bodyStream, String charset, String mimetype) throws IOException {
        return sendStreamToUrl(POST, urlString, bodyStream, charset, mimetype, null);
    }

    public static String putStreamToUrl(String urlString, InputStream bodyStream, String charset, String mimetype, String sendMD5Hash) throws IOException {
        return sendStreamToUrl(PUT, urlString, bodyStream, charset, mimetype, sendMD5Hash);
    }

    //just a common method to perform a POST or PUT of content
    private static String sendStreamToUrl(String method, String urlString, InputStream bodyStream, String charset, String mimetype, String sendMD5Hash) throws IOException {
        // Both postStreamToUrl and putStreamToUrl end here; they differ only in the method string
        // and in whether an MD5 header is passed.
        HttpURLConnection urlConnection = null;
        String response = null;
        Timber.d("using URL:" + urlString);
        URL url = new URL(urlString);
        // charset only feeds the default Content-Type below; the body bytes are sent exactly as
        // the stream gives them.
        if (charset == null) {
            charset = UTF8;
        }
        String mime = mimetype != null ? mimetype : String.format("application/x-www-form-urlencoded;charset=%s", charset);
        try {

            urlConnection = (HttpURLConnection) getConnection(url);

            // Request settings must all be made before the output stream is opened, because
            // opening it connects.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(method);
            urlConnection.setRequestProperty(CONTENT_TYPE, mime);

            // Grant the bucket owner full control of the uploaded S3 object
            urlConnection.addRequestProperty("x-amz-acl", "bucket-owner-full-control");

            if (sendMD5Hash != null) {
                // The caller supplies the Content-MD5 value ready to send; nothing is computed or
                // checked here.
                urlConnection.setRequestProperty(CONTENT_MD5, sendMD5Hash);
                Timber.d("using MD5:%s", sendMD5Hash);
            }
            if (bodyStream != null) {

                OutputStream output = urlConnection.getOutputStream();

                // Writing the body already connects, so the connect call below has no further
                // effect in this branch.
                FileUtil.copy(bodyStream, output, 1024);
            } else {
                Timber.d("empty Body String for Http %s", method);

            }

            urlConnection.connect();
            urlConnection.getHeaderFields();

            // -1 means no valid HTTP status could be read from the response.
            int resCode = urlConnection.getResponseCode();

            // Codes above 400, and -1, read the error body and throw "[code] body". A 400 goes to
            // the else branch, where getInputStream throws and the catch builds the same message.
            if (resCode > 400 || resCode == -1) {
                Timber.e("HTTP Error [%d] %s Url: %s",
                        resCode, method, urlString);
                InputStream err = urlConnection.getErrorStream();
                response = FileUtil.streamToString(err);
                throw new IOException(String.format("[%d] %s",
                        resCode, response));
            } else {
                try {
                    InputStream in = urlConnection.getInputStream();
                    response = FileUtil.streamToString(in);


                } catch (Exception e) {
                    InputStream err = urlConnection.getErrorStream();
                    response = FileUtil.streamToString(err);
                    throw new IOException(String.format("[%d] %s",
                            resCode, response));

                }
            }

        } finally {
            // Runs both on success and when an IOException is thrown; by then the body has already
            // been read into response.
            urlConnection.disconnect();
        }
        return response;
    }

    private static HttpURLConnection getConnection(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        conn.setReadTimeout(HTTP_READ_TIMEOUT);
        return conn;
    }


    /**
     * Lowercase hex digits indexed by nibble value.
     */
    final protected static char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two characters, high nibble first. The & 0xFF drops sign extension, so
     * (byte) 0xF3 gives v = 243 and the text "f3", and {0x0A, 0xF3} gives "0af3".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * A null date means now. The calendar uses a zero-offset zone, and the pattern prints
     * year-month-day, a literal T, hours and minutes in 24-hour form, then a literal Z; seconds
     * are left out.
     */
    public static String dateAsISO8601(Date d) {
        Date date = (d == null) ? new Date() : d;

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Z"));
        cal.setTime(date);
        return String.format("%tFT%<tRZ", cal);

    }

}
