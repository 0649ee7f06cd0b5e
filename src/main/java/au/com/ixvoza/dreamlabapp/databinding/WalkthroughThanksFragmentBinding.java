/*
 * Declares the thanks walkthrough screen's binding, which holds the logo image and the title and
 * description text views as fixed fields. Static entry points either inflate the layout or attach
 * to a view that already exists. Each overload without a component argument fetches the default
 * component from DataBindingUtil and delegates to the deprecated overload with the same shape.
 * That overload does the work through the ViewDataBinding base class.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public abstract class WalkthroughThanksFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView vodafoneLogo;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final TextView walkthroughTitle;

  /**
   * Each field is set once, here, from a view the subclass already found, and the local field
   * count goes straight to the base class.
   */
  protected WalkthroughThanksFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView vodafoneLogo, TextView walkthroughDescription, TextView walkthroughTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vodafoneLogo = vodafoneLogo;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughTitle = walkthroughTitle;
  }

  @NonNull
  public static WalkthroughThanksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughThanksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root may be null.
    return ViewDataBinding.<WalkthroughThanksFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_thanks_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalkthroughThanksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughThanksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is attached to nothing.
    return ViewDataBinding.<WalkthroughThanksFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_thanks_fragment, null, false, component);
  }

  public static WalkthroughThanksFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalkthroughThanksFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives the base bind this layout's id so that it builds the matching binding around view,
    // then narrows the result to this type.
    return (WalkthroughThanksFragmentBinding)bind(component, view, R.layout.walkthrough_thanks_fragment);
  }
}
