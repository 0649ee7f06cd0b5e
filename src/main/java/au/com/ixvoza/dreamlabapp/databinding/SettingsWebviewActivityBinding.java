/*
 * View binding for settings_webview_activity: it holds the LinearLayout root, the WebView and a
 * nested ToolbarBinding for the toolbar child. inflate inflates without attaching, optionally adds
 * the root to the parent and calls bind. bind requires both children and throws
 * NullPointerException naming the first one missing.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.ixvoza.dreamlabapp.R;

public final class SettingsWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView settingsWebview;

  /**
   * A binding of its own rather than a view, giving typed access to the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SettingsWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView settingsWebview, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.settingsWebview = settingsWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_webview_activity, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_webview;
      WebView settingsWebview = ViewBindings.findChildViewById(rootView, id);
      if (settingsWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because ToolbarBinding.bind, not this class, checks the
      // toolbar's own children and may throw for those.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the root is a LinearLayout.
      return new SettingsWebviewActivityBinding((LinearLayout) rootView, settingsWebview,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
