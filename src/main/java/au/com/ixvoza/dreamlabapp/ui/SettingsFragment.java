/*
 * Shows the preferences from the XML resource. When a preference whose intent is a send-to action
 * is clicked, it fills that intent's body text with device details before the default handling
 * launches it.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import au.com.ixvoza.dreamlabapp.R;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        Intent intent = preference.getIntent();
        Timber.d("got intent: %s", intent);
        if (intent != null && Intent.ACTION_SENDTO.equals(intent.getAction())) {
            // The text is set on the preference's own intent before super runs, which puts the
            // template into the launched message; each click overwrites the previous text.
            preference.getIntent().putExtra(Intent.EXTRA_TEXT, getTemplate());
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public String getTemplate() {
        String template = "\n\n\n\nDevice: %s %s\nOS: %s";

        // Four leading blank lines leave room above the lines "Device: <manufacturer> <model>" and
        // "OS: <release>".
        return String.format(template, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

}
