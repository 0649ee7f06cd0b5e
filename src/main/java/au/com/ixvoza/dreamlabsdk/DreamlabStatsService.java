/*
 * Background worker that reports community statistics: each request first rebroadcasts the last
 * stored community size and speed factor. Then, when the device has connectivity, it downloads
 * fresh values as JSON, stores them in shared preferences and broadcasts them again. Results leave
 * only through a local broadcast whose filter comes from getIntentFilter, so a listener may get
 * two updates per request, cached and then fresh. Fetch, parse and save failures are logged and
 * dropped, leaving the cached values as the latest ones.
 */
package au.com.ixvoza.dreamlabsdk;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DreamlabStatsService extends IntentService {

    private static final String STATS_SERVICE_URL = "https://stats-host.example/community/stats.json";

    private static final String JSON_PROPERTY_COMMUNITY = "community";
    private static final String JSON_PROPERTY_FASTER_FACTOR = "fasterFactor";

    /**
     * These key strings name values already stored on devices; changing them makes earlier cached
     * stats unreadable.
     */
    private static final String PREF_COMMUNITY_KEY = "stats.community";
    private static final String PREF_FASTER_FACTOR_KEY = "stats.fasterfacter";

    private static final String ACTION_STATS_CHANGED = "action.stats.changed";

    public static final String EXTRA_COMMUNITY_SIZE = "extra.stats.community_size";
    /**
     * The speed factor travels as a double, since sendUpdate widens the float, so receivers must
     * read it with getDoubleExtra.
     */
    public static final String EXTRA_SPEED_FACTOR = "extra.stats.speed_factor";


    public DreamlabStatsService() {
        super("DreamlabStatsService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {


        //first, send the potentially cached stats, if any..
        float speedFactor = StorageUtil.getFloatPref(PREF_FASTER_FACTOR_KEY);
        int communitySize = (int) StorageUtil.getLongPref(PREF_COMMUNITY_KEY);

        // Both values must differ from the -1 read default, so an install that has never fetched
        // skips the cached broadcast.
        if (speedFactor != AppConstants.DEFAULT_FLOAT && communitySize != AppConstants.DEFAULT_LONG) {
            sendUpdate(communitySize, speedFactor);
        }

        //then fetch!
        fetchDreamlabStats();
    }

    private void fetchDreamlabStats() {

        if (DataUsageHelper.haveConnectivity(getApplicationContext())) {

            JSONObject json = null;

            try {
                Timber.d("fetching stats from %s", STATS_SERVICE_URL);
                json = HttpUtil.getJSON(STATS_SERVICE_URL);


                int communitySize = json.getInt(JSON_PROPERTY_COMMUNITY);
                float speedFactor = (float) json.getDouble(JSON_PROPERTY_FASTER_FACTOR);

                // The int is stored through the long overload, which is why onHandleIntent reads
                // it back with getLongPref. Either setPref throws IOException if preferences were
                // never set up, which lands in the catch below with no broadcast.
                StorageUtil.setPref(PREF_COMMUNITY_KEY, communitySize);
                StorageUtil.setPref(PREF_FASTER_FACTOR_KEY, speedFactor);

                sendUpdate(communitySize, speedFactor);

            } catch (JSONException e) {
                Timber.e(e, "invalid JSON from Dreamlab stats webservice: %s", json);
                //swallow the exception...
            } catch (IOException e) {
                Timber.e(e, "error fetching JSON from Dreamlab stats webservice: %s", json);
                //swallow the Exception
            }
        }
    }

    private void sendUpdate(int communitySize, double speedFactor) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent(ACTION_STATS_CHANGED);
        intent.putExtra(EXTRA_COMMUNITY_SIZE, communitySize);
        intent.putExtra(EXTRA_SPEED_FACTOR, speedFactor);
        lbm.sendBroadcast(intent);
    }


    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_STATS_CHANGED);
    }

}
