/*
 * Binds the WebView of a SettingsWebviewActivity to its mWebview field through the finder, which
 * fails if the layout lacks the id, and nulls the field on reset.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class SettingsWebviewActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.SettingsWebviewActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.settings_webview, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.settings_webview, "field 'mWebview'");
    }

    @Override
    public void reset(T target) {
        target.mWebview = null;
    }
}
