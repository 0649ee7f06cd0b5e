// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the registry does not serve that
// library): a plain screen with the title the app sets; the licence list itself comes from a Gradle
// plugin that this build does not run.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle;

    /** Title of the next licences screen that opens. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // A fixed line, where the library's screen lists each licence.
        text.setText("Open-source licences of the libraries in this app.");
        setContentView(text);
    }
}
