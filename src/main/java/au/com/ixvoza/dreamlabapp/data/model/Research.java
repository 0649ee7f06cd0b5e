/*
 * Keeps the app's research-related settings as key-value preferences through StorageUtil: share
 * and feedback details, news freshness markers and badge, the selected project, the data usage
 * choice, per-project completion flags and html page urls. Every method is static and holds no
 * state of its own, so values live only in storage. Numeric and boolean getters pass a fixed
 * default to StorageUtil, and every setter declares the IOException of StorageUtil.setPref.
 */
package au.com.ixvoza.dreamlabapp.data.model;

import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType;
import au.com.ixvoza.dreamlabapp.util.StorageUtil;

import java.io.IOException;

public class Research {

    /**
     * Every key is prefixed with the fully qualified class name, so this one reads
     * au.com.ixvoza.dreamlabapp.data.model.Research.PREF_COUNTRY_SHARE_URL; changing any of these
     * strings leaves values saved under the old key unreachable.
     */
    private static final String PREF_COUNTRY_SHARE_URL = Research.class.getName() + ".PREF_COUNTRY_SHARE_URL";
    private static final String PREF_DATA_FREE_STRING = Research.class.getName() + ".PREF_DATA_FREE_STRING";
    private static final String PREF_FEEDBACK_EMAIL = Research.class.getName() + ".PREF_FEEDBACK_EMAIL";

    /**
     * Stores the last country for which news items were shown.
     */
    private static final String PREF_NEWS_LAST_COUNTRY = Research.class.getName() + ".PREF_NEWS_LAST_COUNTRY";

    /**
     * Timestamp of when last news was modified.
     */
    private static final String PREF_NEWS_MODIFIED_AT = Research.class.getName() + ".PREF_NEWS_MODIFIED_AT";

    /**
     * Timestamp of when last news was added.
     */
    private static final String PREF_NEWS_ADDED_AT = Research.class.getName() + ".PREF_NEWS_ADDED_AT";

    /**
     * When true, the latest news badge is shown.
     */
    private static final String PREF_LATEST_NEWS_BADGE = Research.class.getName() + ".PREF_LATEST_NEWS_BADGE";

    private static final String PREF_SELECTED_PROJECT_KEY = Research.class.getName() + ".PREF_SELECTED_PROJECT_KEY";

    private static final String PREF_TOTAL_DREAMERS_KEY = Research.class.getName() + ".PREF_TOTAL_DREAMERS_KEY";

    /**
     * The stored key text ends in _KEY although the constant name does not; keep the string
     * unchanged or saved data usage settings are lost.
     */
    private static final String PREF_SETTINGS_DATA_USAGE = Research.class.getName() + ".PREF_SETTINGS_DATA_USAGE_KEY";

    // Used to mark that the User has already seen the "this project is complete" status.
    private static final String PREF_PROJECT_COMPLETE = Research.class.getName() + ".PREF_PROJECT_COMPLETE";

    private static final String PREF_ABOUT_URL = Research.class.getName() + ".PREF_ABOUT_URL";

    private static final String PREF_FAQ_URL = Research.class.getName() + ".PREF_FAQ_URL";

    private static final String PREF_TCS_URL = Research.class.getName() + ".PREF_TCS_URL";

    private static final String PREF_PRIVACY_URL = Research.class.getName() + ".PREF_PRIVACY_URL";

    /**
     * Default passed when reading the total dreamers count, so -1 stands for a count that was
     * never stored.
     */
    private static final int UNSET_VALUE = -1;

    /**
     * Default for both news timestamps, so -1 means no news modification or addition has been
     * recorded yet.
     */
    private static final int UNSET_LAST_MODIFIED_TIMESTAMP = -1;

    private static final String PREF_LAST_SESSION_START = Research.class.getName() + ".PREF_LAST_SESSION_START";

    public static String getCountryShareUrl() {
        return StorageUtil.getStringPref(PREF_COUNTRY_SHARE_URL);
    }

    public static void setCountryShareUrl(String url) throws IOException {
        StorageUtil.setPref(PREF_COUNTRY_SHARE_URL, url);
    }

    public static String getSelectedProjectKey() {
        return StorageUtil.getStringPref(PREF_SELECTED_PROJECT_KEY);
    }

    public static void setSelectedProjectKey(String projectKey) throws IOException {
        StorageUtil.setPref(PREF_SELECTED_PROJECT_KEY, projectKey);
    }

    public static String getNewsLastCountry() {
        return StorageUtil.getStringPref(PREF_NEWS_LAST_COUNTRY);
    }

    public static void setNewsLastCountry(String country) throws IOException {
        StorageUtil.setPref(PREF_NEWS_LAST_COUNTRY, country);
    }

    public static long getNewsModifiedAt() {
        return StorageUtil.getLongPref(PREF_NEWS_MODIFIED_AT, UNSET_LAST_MODIFIED_TIMESTAMP);
    }

    public static void setNewsModifiedAt(long modifiedAt) throws IOException {
        StorageUtil.setPref(PREF_NEWS_MODIFIED_AT, modifiedAt);
    }

    public static long getNewsAddedAt() {
        return StorageUtil.getLongPref(PREF_NEWS_ADDED_AT, UNSET_LAST_MODIFIED_TIMESTAMP);
    }

    public static void setNewsAddedAt(long addedAt) throws IOException {
        StorageUtil.setPref(PREF_NEWS_ADDED_AT, addedAt);
    }

    /**
     * The badge stays hidden until setShowNewsBadge(true) has been stored.
     */
    public static boolean showNewsBadge() {
        return StorageUtil.getBooleanPref(PREF_LATEST_NEWS_BADGE, false);
    }

    public static void setShowNewsBadge(boolean showNewsBadge) throws IOException {
        StorageUtil.setPref(PREF_LATEST_NEWS_BADGE, showNewsBadge);
    }

    public static String getDataFreeString() {
        return StorageUtil.getStringPref(PREF_DATA_FREE_STRING);
    }

    public static void setDataFreeString(String dataFreeString) throws IOException {
        StorageUtil.setPref(PREF_DATA_FREE_STRING, dataFreeString);
    }

    public static String getFeedbackEmail() {
        return StorageUtil.getStringPref(PREF_FEEDBACK_EMAIL);
    }

    public static void setFeedbackEmail(String feedbackEmail) throws IOException {
        StorageUtil.setPref(PREF_FEEDBACK_EMAIL, feedbackEmail);
    }

    /**
     * StorageUtil is given UNSET_VALUE as the default, so an unset count comes back as -1, not as
     * null.
     */
    public static Long getTotalDreamers() {
        return StorageUtil.getLongPref(PREF_TOTAL_DREAMERS_KEY, UNSET_VALUE);
    }

    public static void setTotalDreamers(Long totalDreamers) throws IOException {
        // Unboxing means a null totalDreamers throws NullPointerException before anything is
        // written.
        StorageUtil.setPref(PREF_TOTAL_DREAMERS_KEY, totalDreamers.longValue());
    }

    public static String getSettingDataUsage() {
        return StorageUtil.getStringPref(PREF_SETTINGS_DATA_USAGE);
    }

    public static void setSettingDataUsage(String settingsDataUsageKey) throws IOException {
        StorageUtil.setPref(PREF_SETTINGS_DATA_USAGE, settingsDataUsageKey);
    }

    /**
     * Returns true if we have seen the "This Project Is Complete" status.
     *
     * @param projectSubKey Use the Contribution Project's ProjectSubKey.
     * @return True if status has been shown to User.
     */
    public static boolean projectCompleteStatusShown(String projectSubKey) {
        // The sub key is appended directly, so sub key abc reads the key ending
        // PREF_PROJECT_COMPLETEabc and each project keeps its own flag; a null sub key turns into
        // the text null and all such calls share one flag.
        return StorageUtil.getBooleanPref(PREF_PROJECT_COMPLETE + projectSubKey, false);
    }

    public static void setProjectCompleteStatusShown(String projectSubKey) throws IOException {
        // Only true is ever written; no method here clears the flag again.
        StorageUtil.setPref(PREF_PROJECT_COMPLETE + projectSubKey, true);
    }

    /**
     * @return Long timestamp of when the last session was started, or 0 if unknown.
     */
    public static long getLastSessionStartTime() {
        // Unlike the news timestamps, the default here is 0, not -1.
        return StorageUtil.getLongPref(PREF_LAST_SESSION_START, 0);
    }

    public static void setLastSessionStartTime(long timestamp) throws IOException {
        StorageUtil.setPref(PREF_LAST_SESSION_START, timestamp);
    }

    /**
     * Maps each of the four html file types to its own stored url key; a null type throws
     * NullPointerException from the switch, and any other type returns an empty string without
     * reading storage.
     */
    public static String getHtmlFileUrl(HtmlFileType type) {
        String pref;

        switch (type) {
            case TNC:
                pref = PREF_TCS_URL;
                break;
            case FAQ:
                pref = PREF_FAQ_URL;
                break;
            case ABOUT:
                pref = PREF_ABOUT_URL;
                break;
            case PRIVACY:
                pref = PREF_PRIVACY_URL;
                break;
            default:
                // Unknown type, no url stored.
                return "";
        }
        return StorageUtil.getStringPref(pref);
    }

    /**
     * Uses the same type to key mapping as getHtmlFileUrl, so the two switches must change
     * together; a type without a key is ignored and nothing is stored.
     */
    public static void setHtmlFileUrl (HtmlFileType type, String url) throws IOException {
        String pref;

        switch (type) {
            case TNC:
                pref = PREF_TCS_URL;
                break;
            case FAQ:
                pref = PREF_FAQ_URL;
                break;
            case ABOUT:
                pref = PREF_ABOUT_URL;
                break;
            case PRIVACY:
                pref = PREF_PRIVACY_URL;
                break;
            default:
                // Unknown type, cannot set url.
                return;
        }
        StorageUtil.setPref(pref, url);
    }
}
