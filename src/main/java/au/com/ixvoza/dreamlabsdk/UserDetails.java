/*
 * Keeps the user's contact details, an app identifier, project choices and a push flag as
 * preferences through StorageUtil. Each text getter turns a missing value into an empty string, so
 * callers never see null. Newsletter status is not stored on its own: isNewsletterEnabled derives
 * it from the four contact fields, and disableNewsletter clears them to turn it off. Project
 * choices are booleans stored under "project_" plus the project key, and getSelectedProjects reads
 * back the four known keys.
 */
package au.com.ixvoza.dreamlabsdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import timber.log.Timber;

public class UserDetails {

    private static final String PREF_USERDETAILS_FIRST_NAME = "userdetails.first_name";

    private static final String PREF_USERDETAILS_LAST_NAME = "userdetails.last_name";

    private static final String PREF_USERDETAILS_EMAIL = "userdetails.email";

    private static final String PREF_USERDETAILS_MOBILE = "userdetails.mobile";

    private static final String PREF_USERDETAILS_PUSH_ENABLED = "userdetails.push_enabled";

    private static final String PREF_APP_UUID = "app.uuid";

    public static final String PROJECT_BREASTCANCER = "cancer.breast";

    public static final String PROJECT_OVARIANCANCER = "cancer.ovarian";

    public static final String PROJECT_PANCREATICCANCER = "cancer.pancreatic";

    public static final String PROJECT_PROSTATECANCER = "cancer.prostate";

    private static final String PROJECT_PREF_PREFIX = "project_";

    /**
     * Created lazily: the first call makes a random UUID and saves it, and later calls return the
     * saved one. If saving throws, the IOException reaches the caller and the new value is not
     * kept, so the next call makes a fresh UUID.
     */
    public static String getAppUUID() throws IOException {
        String uuid = StorageUtil.getStringPref(PREF_APP_UUID);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            StorageUtil.setPref(PREF_APP_UUID, uuid);
        }
        return uuid;
    }

    public static String getFirstname() {
        String name = StorageUtil.getStringPref(PREF_USERDETAILS_FIRST_NAME);
        if (name == null) {
            name = "";
        }
        return name;
    }

    public static String getLastname() {
        String name = StorageUtil.getStringPref(PREF_USERDETAILS_LAST_NAME);
        if (name == null) {
            name = "";
        }
        return name;
    }

    public static String getEmail() {
        String email = StorageUtil.getStringPref(PREF_USERDETAILS_EMAIL);
        if (email == null) {
            email = "";
        }
        return email;
    }

    public static String getMobile() {
        String mobile = StorageUtil.getStringPref(PREF_USERDETAILS_MOBILE);
        if (mobile == null) {
            mobile = "";
        }
        return mobile;
    }

    /**
     * True only when at least one name and at least one way to reach the user are non-blank after
     * trimming. For example, first name "Ann" with mobile "0400" gives true, while "Ann" with a
     * blank email and mobile gives false.
     */
    public static boolean isNewsletterEnabled() {
        return (!getFirstname().trim().isEmpty() || !getLastname().trim().isEmpty()) && (
                !getEmail().trim().isEmpty() || !getMobile().trim().isEmpty());
    }

    public static void setFirstname(String name) throws IOException {
        StorageUtil.setPref(PREF_USERDETAILS_FIRST_NAME,name);
    }

    public static void setLastname(String name) throws IOException {
        StorageUtil.setPref(PREF_USERDETAILS_LAST_NAME,name);
    }

    public static void setEmail(String email) throws IOException {
        StorageUtil.setPref(PREF_USERDETAILS_EMAIL,email);
    }

    public static void setMobile(String mobile) throws IOException {
        StorageUtil.setPref(PREF_USERDETAILS_MOBILE,mobile);
    }

    /**
     * Any project string is accepted, but getSelectedProjects only reads back the four PROJECT_
     * constants.
     */
    public static void setProjectStatus(String project, boolean status) throws IOException {
        StorageUtil.setPref(PROJECT_PREF_PREFIX + project, status);
    }

    /**
     * Blanking all four fields is what makes isNewsletterEnabled return false.
     */
    public static void disableNewsletter() throws IOException {
        UserDetails.setFirstname("");
        UserDetails.setLastname("");
        UserDetails.setEmail("");
        UserDetails.setMobile("");
    }

    /**
     * Results come in a fixed order: breast, ovarian, pancreatic, prostate. For example, the key
     * "project_cancer.ovarian" is checked for the second one.
     */
    public static Collection<String> getSelectedProjects() {
        ArrayList<String> res = new ArrayList<>(4);
        if(StorageUtil.getBooleanPref(PROJECT_PREF_PREFIX + PROJECT_BREASTCANCER)) {
            res.add(PROJECT_BREASTCANCER);
        }
        if(StorageUtil.getBooleanPref(PROJECT_PREF_PREFIX + PROJECT_OVARIANCANCER)) {
            res.add(PROJECT_OVARIANCANCER);
        }
        if(StorageUtil.getBooleanPref(PROJECT_PREF_PREFIX + PROJECT_PANCREATICCANCER)) {
            res.add(PROJECT_PANCREATICCANCER);
        }
        if(StorageUtil.getBooleanPref(PROJECT_PREF_PREFIX + PROJECT_PROSTATECANCER)) {
            res.add(PROJECT_PROSTATECANCER);
        }
        return res;
    }

    public static boolean isPushNotificationsEnabled() {
        return StorageUtil.getBooleanPref(PREF_USERDETAILS_PUSH_ENABLED);
    }

    /**
     * A failed save is only logged, so callers learn the result only by reading
     * isPushNotificationsEnabled.
     */
    public static void enablePushNotifications() {
        try {
            StorageUtil.setPref(PREF_USERDETAILS_PUSH_ENABLED,true);
        } catch(IOException ex) {
            Timber.e(ex, "error saving push notification enabled");
        }
    }
}
