/*
 * Looks up the settings activity's toolbar and web view by resource id, assigns them to its
 * fields, and clears both fields again on unbind.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsWebviewActivity_ViewBinding implements Unbinder {
  private SettingsWebviewActivity target;

  public SettingsWebviewActivity_ViewBinding(SettingsWebviewActivity target) {
    // Uses the window's decor view as the search root, so the id lookups cover the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsWebviewActivity_ViewBinding(SettingsWebviewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.settings_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    SettingsWebviewActivity target = this.target;
    // A second unbind throws, because target is set to null just below to mark the bindings as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebview = null;
  }
}
