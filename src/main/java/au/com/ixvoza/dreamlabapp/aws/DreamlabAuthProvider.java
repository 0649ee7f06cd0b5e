/*
 * Supplies Amazon Cognito with a developer-authenticated identity id and token obtained from the
 * app's own backend. When the SDK calls refresh, fetchDreamlabCredentials builds a JSON profile of
 * the user and device from UserDetails, DataUsageHelper and the push registration service. It
 * encrypts the profile with JNCryptor under a password derived from a shared secret, posts it
 * Base64-encoded, then decrypts the reply and stores its IdentityId and Token in the base class.
 * refresh then passes those values to update and returns the token. Failures are only logged and
 * leave the previously held id and token in place.
 */
package au.com.ixvoza.dreamlabapp.aws;

import android.util.Base64;

import au.com.ixvoza.dreamlabapp.GcmRegistrationIntentService;
import au.com.ixvoza.dreamlabsdk.FileUtil;
import au.com.ixvoza.dreamlabsdk.HttpUtil;
import au.com.ixvoza.dreamlabsdk.UserDetails;
import au.com.ixvoza.dreamlabsdk.WsConstantsHelper;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.util.Md5Utils;

import java.io.IOException;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.InvalidHMACException;
import org.cryptonode.jncryptor.JNCryptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DreamlabAuthProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    /**
     * AWS account id, without dashes.
     */
    private static final String AWS_DREAMLAB_DEVELOPER_ACCOUNT_ID = "YOUR_AWS_ACCOUNT_ID";

    /**
     * Role ARN for the authenticated developer role.
     */
    public static final String AWS_AUTH_ROLE_ARN = "arn:aws:iam::YOUR_AWS_ACCOUNT_ID:role/Cognito_dreamlabAuth_Role";

    /**
     * Role ARN for the unauthenticated role.
     */
    public static final String AWS_UNAUTH_ROLE_ARN = "arn:aws:iam::YOUR_AWS_ACCOUNT_ID:role/Cognito_dreamlabUnauth_Role";

    /**
     * The Region this developer provider communicates with.
     */
    private static final Regions AWS_REGION = Regions.AP_SOUTHEAST_2;

    /**
     * The app's Identity Pool Id.
     */
    private static final String POOL_ID = "YOUR_IDENTITY_POOL_ID";

    /**
     * Endpoint that receives the encrypted profile and answers with the encrypted credentials.
     */
    private static final String WEB_SERVICE_URL = "https://identity.example/cognito.php";

    /**
     * Keys read from the decrypted reply; each must be present, or getString throws JSONException
     * and the update stops at that key.
     */
    private static final String JSON_PROPERTY_IDENTITY_ID = "IdentityId";
    private static final String JSON_PROPERTY_TOKEN = "Token";
    /**
     * Keys of the request profile; the backend reads the profile under these names, so renaming
     * one changes what is sent.
     */
    private static final String JSON_PROP_ID = "id";
    private static final String JSON_PROP_FIRST_NAME = "firstName";
    private static final String JSON_PROP_LAST_NAME = "lastName";
    private static final String JSON_PROP_EMAIL = "email";
    private static final String JSON_PROP_MOBILE = "mobile";
    private static final String JSON_PROP_DATE_APP_FIRST_RUN = "dateUserStartedApp";
    private static final String JSON_PROP_DATA_QUOTA = "cellularDataOption";
    private static final String JSON_PROP_WIFI_QUOTA = "wifiDataOption";
    private static final String JSON_PROP_DATA_CONTRIBUTED = "dataContributed";
    private static final String JSON_PROP_PROJECTS = "researchOptions";
    private static final String JSON_PROP_NOW = "dateLastOpened";
    private static final String JSON_PROP_DEVICE_TYPE = "deviceType";
    private static final String PROP_DEVICE_VALUE_ANDROID = "android";
    private static final String JSON_PROP_PUSH_TOKEN ="pushToken";

    private boolean mUseEncryption = true;

    /**
     * Constructs a new DreamlabAuthProvider with the configured account id, identity
     * pool id, and region where the pool is located.
     */
    public DreamlabAuthProvider() {
        super(AWS_DREAMLAB_DEVELOPER_ACCOUNT_ID, POOL_ID, AWS_REGION);
    }

    /**
     * Name identifying this developer provider within Amazon Cognito.
     */
    @Override
    public String getProviderName() {
        // Cognito matches developer logins by this name, so it must agree with the developer
        // provider name configured on the identity pool.
        return "DreamlabProvider";
    }


    /**
     * Called by the AWS SDK; fetches new credentials from the backend and
     * returns the token.
     */
    @Override
    public String refresh() {
        // The HTTP round trip runs synchronously on the calling thread; if it fails, identityId
        // and token keep their earlier values and update receives that old pair.
        fetchDreamlabCredentials();
        update(identityId, token);
        return token;
    }


    /**
     * This helper method uses a HTTP call to contact a backend developer
     * authentication service and then sets the identityId and token member var.
     */
    private void fetchDreamlabCredentials() {

        JSONObject authJSON = null;
        try {
            // Request and reply share one JNCryptor password, the hex text of the MD5 digest of
            // the shared provider secret; the backend must derive the identical string or neither
            // side can read the other's payload.
            if (mUseEncryption) {
                // if using encryption
                JNCryptor cryptor = new AES256JNCryptor();
                // password is derived from the MD5 of the shared provider secret
                byte[] password = Md5Utils.computeMD5Hash(WsConstantsHelper.sProviderHelper().getBytes());

                // hex encode the password
                char[] pwd = HttpUtil.bytesToHex(password).toCharArray();

                // The full profile is rebuilt and sent on every refresh, so the backend receives
                // current quotas, contribution and project choices each time credentials are
                // renewed.
                JSONObject reqBody = new JSONObject();
                reqBody.put(JSON_PROP_ID, UserDetails.getAppUUID());
                reqBody.put(JSON_PROP_FIRST_NAME, UserDetails.getFirstname());
                reqBody.put(JSON_PROP_LAST_NAME, UserDetails.getLastname());
                reqBody.put(JSON_PROP_EMAIL, UserDetails.getEmail());
                reqBody.put(JSON_PROP_MOBILE, UserDetails.getMobile());
                reqBody.put(JSON_PROP_DATE_APP_FIRST_RUN, HttpUtil.dateAsISO8601(DataUsageHelper.getQuotaAnniversary()));
                reqBody.put(JSON_PROP_DATA_QUOTA, FileUtil.humanReadableSize(DataUsageHelper.getMobileUsageQuota()));
                reqBody.put(JSON_PROP_WIFI_QUOTA, FileUtil.humanReadableSize(DataUsageHelper.getWifiUsageQuota()));
                reqBody.put(JSON_PROP_DATA_CONTRIBUTED, DataUsageHelper.getUsageOnAllInterfaces());
                // Wrapping the selected projects in a JSONArray makes them serialise as a JSON
                // list rather than as a single string.
                reqBody.put(JSON_PROP_PROJECTS, new JSONArray(UserDetails.getSelectedProjects()));
                reqBody.put(JSON_PROP_NOW, HttpUtil.dateAsISO8601(null));
                reqBody.put(JSON_PROP_DEVICE_TYPE, PROP_DEVICE_VALUE_ANDROID);

                // The pushToken key is always sent: the instance token when notifications are
                // enabled, otherwise an empty string.
                if (UserDetails.isPushNotificationsEnabled()) {
                    reqBody.put(JSON_PROP_PUSH_TOKEN,GcmRegistrationIntentService.getGcmInstanceToken());
                } else {
                    reqBody.put(JSON_PROP_PUSH_TOKEN, "");
                }
                Timber.d("Sending Auth JSON: %s", reqBody.toString());
                // encrypt the request
                String encryptedReqbody = new String(Base64.encode(
                        cryptor.encryptData(reqBody.toString().getBytes(), pwd), Base64.DEFAULT));
                // send the request
                String resbody = HttpUtil.postUrl(WEB_SERVICE_URL, encryptedReqbody, null);
                // check response
                if (resbody != null && !resbody.isEmpty()) {
                    // The reply is expected as Base64 text of a JNCryptor ciphertext made with the
                    // same password; any decoding or decryption failure is caught just below.
                    try {
                        // response is encrypted
                        String decrypted = new String(cryptor.decryptData(Base64.decode(resbody.getBytes(),
                                Base64.DEFAULT), pwd));
                        authJSON = new JSONObject(decrypted);
                    } catch (Exception e) {
                        Timber.d(e, "Error Decrypting Server Response:%s", resbody);
                        // An empty object makes the getString calls below throw JSONException, so
                        // an unreadable reply ends in the JSON error log and leaves the
                        // credentials unchanged.
                        authJSON = new JSONObject();
                    }
                }
            } else {
                authJSON = HttpUtil.getJSON(WEB_SERVICE_URL);
            }
            // authJSON is still null when the reply was null or empty; then nothing is changed and
            // only a warning is logged.
            if (authJSON != null) {
                // These setters write the base-class fields that refresh passes to update; if
                // IdentityId is present but Token is missing, the id is already replaced while the
                // token keeps its old value.
                setIdentityId(authJSON.getString(JSON_PROPERTY_IDENTITY_ID));
                setToken(authJSON.getString(JSON_PROPERTY_TOKEN));
                // Adds a fixed entry to the base class's logins map alongside the new credentials.
                loginsMap.put("dreamlab", "auth");
            } else {
                Timber.w("could not retrieve auth via dreamlab webservice");
            }

            Timber.d("Set id:%s", getIdentityId());
        } catch (JSONException e) {
            // Covers both a failed reqBody.put and a reply missing IdentityId or Token; authJSON
            // prints as null when the failure came while building the request.
            Timber.e(e, String.format("invalid JSON from Dreamlab auth webservice: %s", authJSON));
        } catch (IOException e) {
            // An I/O failure from a helper call arrives here before authJSON is set, so the id and
            // token stay unchanged.
            Timber.e(e, "error fetching JSON from Dreamlab auth webservice");
        } catch (InvalidHMACException ih) {
            Timber.e(ih, "error decrypting JSON from Dreamlab auth webservice");
        } catch (CryptorException c) {
            // Reached from encryptData, since decryption errors are already turned into an empty
            // object inside the inner catch.
            Timber.e(c, "error decrypting JSON from Dreamlab auth webservice");
        }

    }

}
