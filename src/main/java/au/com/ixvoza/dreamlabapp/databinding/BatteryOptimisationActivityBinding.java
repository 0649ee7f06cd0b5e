/*
 * Binds the battery_optimisation_activity layout, whose root is a ScrollView, to typed fields: two
 * MaterialButtons, a title TextView and a message TextView, and two ImageViews. inflate() builds
 * the view tree and hands it to bind(). bind() resolves each child by ID in a fixed order and
 * either returns a complete binding or throws, naming the first ID not found. Callers reach the
 * views through the public fields and the root through getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.ixvoza.dreamlabapp.R;

import com.google.android.material.button.MaterialButton;

public final class BatteryOptimisationActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton batteryOptimisationButton;

  @NonNull
  public final TextView batteryOptimisationMessage;

  @NonNull
  public final TextView batteryOptimisationTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final ImageView image;

  private BatteryOptimisationActivityBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton batteryOptimisationButton,
      @NonNull TextView batteryOptimisationMessage, @NonNull TextView batteryOptimisationTitle,
      @NonNull ImageView closeButton, @NonNull MaterialButton dismissButton,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.batteryOptimisationButton = batteryOptimisationButton;
    this.batteryOptimisationMessage = batteryOptimisationMessage;
    this.batteryOptimisationTitle = batteryOptimisationTitle;
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimisationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryOptimisationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned View is its own root, which bind()
    // needs to cast. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.battery_optimisation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimisationActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for lookup failures: a null result at any step breaks
    // out with id still holding the ID that was just searched.
    missingId: {
      id = R.id.battery_optimisation_button;
      MaterialButton batteryOptimisationButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimisationButton == null) {
        break missingId;
      }

      id = R.id.battery_optimisation_message;
      TextView batteryOptimisationMessage = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimisationMessage == null) {
        break missingId;
      }

      id = R.id.battery_optimisation_title;
      TextView batteryOptimisationTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimisationTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ScrollView or the cast
      // throws.
      return new BatteryOptimisationActivityBinding((ScrollView) rootView,
          batteryOptimisationButton, batteryOptimisationMessage, batteryOptimisationTitle,
          closeButton, dismissButton, image);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
