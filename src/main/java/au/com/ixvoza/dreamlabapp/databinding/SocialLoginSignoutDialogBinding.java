/*
 * Binds the social_login_signout_dialog layout to five final fields: cancel and sign-out buttons,
 * a close icon, and a title and body text. Inflation and binding follow one path: inflate builds
 * the tree unattached, optionally adds it to a parent, and then calls bind. bind checks every
 * required child before the instance exists.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.ixvoza.dreamlabapp.R;

import com.google.android.material.button.MaterialButton;

public final class SocialLoginSignoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton signoutButton;

  @NonNull
  public final TextView signoutText;

  @NonNull
  public final TextView signoutTitle;

  private SocialLoginSignoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeBtn,
      @NonNull MaterialButton signoutButton, @NonNull TextView signoutText,
      @NonNull TextView signoutTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
    this.signoutButton = signoutButton;
    this.signoutText = signoutText;
    this.signoutTitle = signoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginSignoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers of this overload get a detached tree and must attach getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginSignoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the root returned is the layout root.
    // The manual addView afterwards means attachToParent set to true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.social_login_signout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginSignoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order starting with cancel_button, and id is updated before each
    // one. The first missing child ends the search, and its id is reported below.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.signout_button;
      MaterialButton signoutButton = ViewBindings.findChildViewById(rootView, id);
      if (signoutButton == null) {
        break missingId;
      }

      id = R.id.signout_text;
      TextView signoutText = ViewBindings.findChildViewById(rootView, id);
      if (signoutText == null) {
        break missingId;
      }

      id = R.id.signout_title;
      TextView signoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (signoutTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws a ClassCastException otherwise.
      return new SocialLoginSignoutDialogBinding((ConstraintLayout) rootView, cancelButton,
          closeBtn, signoutButton, signoutText, signoutTitle);
    }
    // The message carries the resource name of the first missing view, which is easier to trace
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
