package au.com.ixvoza.dreamlabapp.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Push messaging registration: the attributes and tags that target this device. No push service is
 * reachable here, so they are kept on the device and logged.
 */
public class PushNotificationManager {

    /**
     * Held in memory only, so they are gone once the process ends.
     */
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Set<String>> tags = new HashMap<>();

    @Inject
    public PushNotificationManager() {
    }

    public void enableNotifications() {
        Timber.i("Push notifications enabled");
    }

    public void setAttribute(String key, String value) {
        // Setting the same key again replaces the earlier value.
        attributes.put(key, value);
        Timber.d("Push attribute %s = %s", key, value);
    }

    public void addTag(String group, String tag) {
        // Tags are grouped by name, and each group's set drops a repeated tag.
        Set<String> groupTags = tags.get(group);
        if (groupTags == null) {
            groupTags = new HashSet<>();
            tags.put(group, groupTags);
        }
        groupTags.add(tag);
        Timber.d("Push tag %s: %s", group, groupTags);
    }
}
