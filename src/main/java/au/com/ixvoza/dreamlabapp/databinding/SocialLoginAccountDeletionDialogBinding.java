/*
 * View binding for social_login_account_deletion_dialog: it holds the ConstraintLayout root with a
 * title, two body texts, two bullet points, delete and cancel buttons, and a close image. inflate
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind looks
 * up each of the eight children by id in a fixed order and throws NullPointerException naming the
 * first one missing, so none of them is optional.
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

public final class SocialLoginAccountDeletionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accountDeleteButton;

  @NonNull
  public final TextView accountDeletePoint1;

  @NonNull
  public final TextView accountDeletePoint2;

  @NonNull
  public final TextView accountDeleteText;

  @NonNull
  public final TextView accountDeleteTextEnd;

  @NonNull
  public final TextView accountDeleteTitle;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Private, so instances come only from bind after all eight lookups succeed, and each public
   * field is then non-null.
   */
  private SocialLoginAccountDeletionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accountDeleteButton, @NonNull TextView accountDeletePoint1,
      @NonNull TextView accountDeletePoint2, @NonNull TextView accountDeleteText,
      @NonNull TextView accountDeleteTextEnd, @NonNull TextView accountDeleteTitle,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.accountDeleteButton = accountDeleteButton;
    this.accountDeletePoint1 = accountDeletePoint1;
    this.accountDeletePoint2 = accountDeletePoint2;
    this.accountDeleteText = accountDeleteText;
    this.accountDeleteTextEnd = accountDeleteTextEnd;
    this.accountDeleteTitle = accountDeleteTitle;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginAccountDeletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginAccountDeletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attachment is done separately so that bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.social_login_account_deletion_dialog, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginAccountDeletionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out with id left at the failing id, and the code after
    // the block turns that id into the error message.
    missingId: {
      // The order matters only for the error: when several views are missing, the first in this
      // sequence is the one reported.
      id = R.id.account_delete_button;
      MaterialButton accountDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteButton == null) {
        break missingId;
      }

      id = R.id.account_delete_point_1;
      TextView accountDeletePoint1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletePoint1 == null) {
        break missingId;
      }

      id = R.id.account_delete_point_2;
      TextView accountDeletePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletePoint2 == null) {
        break missingId;
      }

      id = R.id.account_delete_text;
      TextView accountDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteText == null) {
        break missingId;
      }

      id = R.id.account_delete_text_end;
      TextView accountDeleteTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteTextEnd == null) {
        break missingId;
      }

      id = R.id.account_delete_title;
      TextView accountDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteTitle == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // close_btn is checked last, so getting past this check means all eight views were found.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SocialLoginAccountDeletionDialogBinding((ConstraintLayout) rootView,
          accountDeleteButton, accountDeletePoint1, accountDeletePoint2, accountDeleteText,
          accountDeleteTextEnd, accountDeleteTitle, cancelButton, closeBtn);
    }
    // getResourceName returns the package:type/name form, so the message names the missing view in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
