/*
 * Declares the welcome walkthrough screen's binding. It exposes a content LinearLayout, a main
 * image, a partner logo, and title and description text views as fixed fields. Static entry points
 * inflate the layout or bind a view that already exists. The overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which call the ViewDataBinding base with this layout's id.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public abstract class WalkthroughWelcomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentContent;

  @NonNull
  public final ImageView fragmentImage;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final TextView walkthroughTitle;

  /**
   * The subclass supplies every view already located in the tree, and each one is stored once in a
   * final field.
   */
  protected WalkthroughWelcomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentContent, ImageView fragmentImage,
      ImageView partnerLogo, TextView walkthroughDescription, TextView walkthroughTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.fragmentImage = fragmentImage;
    this.partnerLogo = partnerLogo;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughTitle = walkthroughTitle;
  }

  @NonNull
  public static WalkthroughWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when root is null, the
    // layout is only inflated.
    return ViewDataBinding.<WalkthroughWelcomeFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_welcome_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalkthroughWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root view unattached for the caller to place.
    return ViewDataBinding.<WalkthroughWelcomeFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_welcome_fragment, null, false, component);
  }

  public static WalkthroughWelcomeFragmentBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalkthroughWelcomeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for view, and the result is
    // narrowed to this type.
    return (WalkthroughWelcomeFragmentBinding)bind(component, view, R.layout.walkthrough_welcome_fragment);
  }
}
