/*
 * Holds direct references to the six child views of the social_login_signin_dialog layout: a close
 * icon, Google and Facebook sign-in buttons, and three text views. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child in a fixed order and creates
 * the binding only when all six are present, so no partly filled instance can exist.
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

public final class SocialLoginSigninDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton signinFacebookButton;

  @NonNull
  public final MaterialButton signinGoogleButton;

  @NonNull
  public final TextView signinTerms;

  @NonNull
  public final TextView signinText;

  @NonNull
  public final TextView signinTitle;

  private SocialLoginSigninDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton signinFacebookButton,
      @NonNull MaterialButton signinGoogleButton, @NonNull TextView signinTerms,
      @NonNull TextView signinText, @NonNull TextView signinTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.signinFacebookButton = signinFacebookButton;
    this.signinGoogleButton = signinGoogleButton;
    this.signinTerms = signinTerms;
    this.signinText = signinText;
    this.signinTitle = signinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginSigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginSigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the binding's root is
    // the layout's own root view rather than the parent. Passing attachToParent as true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_login_signin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginSigninDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null test, so breaking out leaves id naming the first
    // absent view. For example, if close_btn is found but signin_facebook_button is not, the
    // exception reports signin_facebook_button and the later lookups never run.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.signin_facebook_button;
      MaterialButton signinFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (signinFacebookButton == null) {
        break missingId;
      }

      id = R.id.signin_google_button;
      MaterialButton signinGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signinGoogleButton == null) {
        break missingId;
      }

      id = R.id.signin_terms;
      TextView signinTerms = ViewBindings.findChildViewById(rootView, id);
      if (signinTerms == null) {
        break missingId;
      }

      id = R.id.signin_text;
      TextView signinText = ViewBindings.findChildViewById(rootView, id);
      if (signinText == null) {
        break missingId;
      }

      id = R.id.signin_title;
      TextView signinTitle = ViewBindings.findChildViewById(rootView, id);
      if (signinTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException even when every child was found.
      return new SocialLoginSigninDialogBinding((ConstraintLayout) rootView, closeBtn,
          signinFacebookButton, signinGoogleButton, signinTerms, signinText, signinTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
