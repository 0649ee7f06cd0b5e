/*
 * Keeps one process-wide Volley queue whose HTTPS connections trust only a bundled certificate,
 * behind a lazily created singleton. The queue, context and instance sit in static fields set only
 * by the first getInstance call, so that call must precede addToRequestQueue or getContext. The
 * nested error listener answers an HTTP 403 by queueing a request for a new API key, then reports
 * the outcome through onError.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote;

import android.content.Context;
import android.net.Uri;

import au.com.ixvoza.dreamlabapp.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import timber.log.Timber;

public class RequestHelper {

    public static final int TIMEOUT_LOW = 5000;

    public static final int TIMEOUT_HIGH = 25000;

    public static final int MAX_RETRIES_LOW = 3;

    public static final int MAX_RETRIES_HIGH = 10;

    private static RequestQueue requestQueue;

    private static Context context;

    private static RequestHelper requestHelper;

    private RequestHelper(Context context) {
        RequestHelper.context = context;
    }

    /**
     * Only the first call builds the helper and the queue; later calls return that same instance
     * and ignore their context argument.
     */
    public static RequestHelper getInstance(Context context) {
        if (requestHelper == null) {
            // This must run before the certificate load, because getSSLFactoryByCertificate reads
            // the static context the constructor sets; it stores the application context, not the
            // one passed in.
            requestHelper = new RequestHelper(context.getApplicationContext());

            SSLSocketFactory sslSocketFactory = RequestHelper.getSSLFactoryByCertificate(R.raw.dreamlab_api_2023_03);

            // Only the host of the base_url resource is passed on; the scheme, port and path are
            // dropped.
            HurlStack customStack = new CommonHurlStack(null,
                                                        sslSocketFactory,
                                                        Uri.parse(context.getString(R.string.base_url)).getHost());
            requestQueue = Volley.newRequestQueue(context, customStack);
        }
        return requestHelper;
    }

    /**
     * The trust store holds just the certificate in the given raw resource, so only servers whose
     * chain leads to it are accepted; any exception while loading or initialising returns null
     * rather than throwing.
     */
    private static SSLSocketFactory getSSLFactoryByCertificate(int rawCertFileId) {
        SSLContext sslContext = null;
        try {
            // Load the certificate and add to SSLContext object
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().openRawResource(rawCertFileId));
            Certificate ca = cf.generateCertificate(caInput);
            caInput.close();

            // Create key store containing the certificate.
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading from a null stream creates an empty store; setCertificateEntry fails on a
            // store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create trust manager from key store
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(keyStore);

            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            return null;
        }
        return sslContext.getSocketFactory();
    }

    /**
     * requestQueue stays null until getInstance has run, so calling this earlier throws
     * NullPointerException.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        Timber.d("Processing request: " + req.getUrl());
        requestQueue.add(req);
    }

    public Context getContext() {
        return context;
    }

    public abstract static class InvalidApiKeyErrorListener implements Response.ErrorListener {
        private RequestHelper requestHelper;

        public InvalidApiKeyErrorListener(RequestHelper requestHelper) {
            this.requestHelper = requestHelper;
        }

        public abstract void onError(VolleyError e);

        /**
         * A 403 starts a new API key request instead of calling onError at once; every other
         * failure, including one with no network response, goes straight to onError.
         */
        @Override
        public void onErrorResponse(VolleyError e) {
            if (e.networkResponse != null && e.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                requestHelper.addToRequestQueue(new GetApiKeyRequest(requestHelper.getContext(), new GetApiKeyRequest.Callback() {
                    @Override
                    public void onRequestComplete(Exception e) {
                        // A VolleyError from the key request is passed on as is; any other value,
                        // null included, becomes a generic error, and the failed request is not
                        // retried here.
                        if (e instanceof VolleyError) {
                            InvalidApiKeyErrorListener.this.onError((VolleyError) e);
                        } else {
                            InvalidApiKeyErrorListener.this.onError(new VolleyError("Could not fetch or store valid API key."));
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                }));
            } else {
                onError(e);
            }
        }
    }
}
