/*
 * Displays a web page whose address comes from the data URI of the launching intent, and loads it
 * into the bound WebView on each resume.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class SettingsWebviewActivity extends AppCompatActivity {

    @InjectView(R.id.settings_webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_webview);
        ButterKnife.inject(this);


    }

    /**
     * load page based on intent data
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The launcher must set the intent data; the page is loaded again every time the activity
        // resumes.
        mWebview.loadUrl(getIntent().getData().toString());

    }


}
