/*
 * Binds the bulletin_fragment layout: a ScrollView root holding a ConstraintLayout, a
 * MaterialButton, an ImageView, and title and message TextViews. inflate() builds the tree and
 * passes its root to bind(). bind() looks up the five children by ID in order and either returns
 * the filled binding or throws, naming the missing ID.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.ixvoza.dreamlabapp.R;

import com.google.android.material.button.MaterialButton;

public final class BulletinFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The inner ConstraintLayout is exposed separately from the ScrollView root that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout bulletinFragment;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private BulletinFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout bulletinFragment, @NonNull MaterialButton button,
      @NonNull ImageView image, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.bulletinFragment = bulletinFragment;
    this.button = button;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can apply, but attaching is left to the explicit
    // addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bulletin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups search only below rootView, so views elsewhere with the same generic IDs
      // (button, image, message, title) are not picked up.
      id = R.id.bulletinFragment;
      ConstraintLayout bulletinFragment = ViewBindings.findChildViewById(rootView, id);
      if (bulletinFragment == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BulletinFragmentBinding((ScrollView) rootView, bulletinFragment, button, image,
          message, title);
    }
    // The message uses the resource name of the ID held when the block was left. For example, if
    // only the message view is missing, it ends with id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
