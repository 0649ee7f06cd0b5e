/*
 * Application startup: logs the version and sets up a Google Analytics tracker, shared preferences
 * and AWS Cognito credentials for the workflow service. It also registers the power receiver,
 * requests a GCM token if none is stored and initializes the Facebook SDK. The Cognito setup runs
 * on a background thread, so WorkflowService has no provider from here until that thread finishes.
 * GAEventHelper reaches the tracker through getTracker by casting the application context.
 */
package au.com.ixvoza.dreamlabapp;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import au.com.ixvoza.dreamlabapp.aws.DreamlabAuthProvider;
import au.com.ixvoza.dreamlabsdk.PowerReceiver;
import au.com.ixvoza.dreamlabsdk.StorageUtil;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import timber.log.Timber;

public class DreamlabApp extends Application {
    public static String PREF_WALK_THROUGH_COMPLETED = "walkthrough_completed";
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            Timber.d("DreamLab v:%s [%d]", pi.versionName, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "");
        }

        // set up google analytics
        GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
        // dispatch hit data every 1/2 hour
        ga.setLocalDispatchPeriod(1800);
        mTracker = ga.newTracker("YOUR_GA_TRACKER_ID");
        // Exception reports and advertising ID collection are turned off, while activity screen
        // views are recorded automatically.
        mTracker.enableExceptionReporting(false);
        mTracker.enableAdvertisingIdCollection(false);
        mTracker.enableAutoActivityTracking(true);

        // Runs before the token check below, which reads its value through StorageUtil.
        StorageUtil.setSharedPreferences(getApplicationContext());

        // The identity refresh and credentials provider setup run off the main thread;
        // WorkflowService receives the provider only at the end of run.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                DreamlabAuthProvider idProvider = new DreamlabAuthProvider();
                idProvider.refresh();
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        idProvider,
                        "arn:aws:iam::YOUR_AWS_ACCOUNT_ID:role/Cognito_dreamlabUnauth_Role",
                        "arn:aws:iam::YOUR_AWS_ACCOUNT_ID:role/Cognito_dreamlabAuth_Role");
                WorkflowService.setCredentialsProvider(credentialsProvider);
            }
        });

        t.setPriority(Thread.MAX_PRIORITY);
        t.start();

        PowerReceiver.register(getApplicationContext());

        // A token is requested only when none is stored; the service saves the token it fetches
        // for later launches.
        if (GcmRegistrationIntentService.getGcmInstanceToken() == null) {
            startService(new Intent(this, GcmRegistrationIntentService.class));
        } else {
            Timber.d("current GCM token %s", GcmRegistrationIntentService.getGcmInstanceToken());
        }

        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns null until onCreate has run.
     */
    public Tracker getTracker() {
        return mTracker;
    }

    /**
     * extends Timber.Debug tree to suppress un-interesting logging from a supplied list
     */
    private static class FilteredTree extends Timber.DebugTree {
        /**
         * Tags are matched by exact equality with class simple names, so only log lines tagged
         * StorageUtil are dropped.
         */
        private static final String[] EXCLUDE_LIST = { StorageUtil.class.getSimpleName()};
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (!matchesExcludes(tag)) {
                super.log(priority, tag, message, t);
            }
        }

        private boolean matchesExcludes(String tag) {
            for (String s : EXCLUDE_LIST) {
                if (s.equals(tag)) {
                    return true;
                }
            }
            return false;
        }
    }
}
