/*
 * Describes the walkthrough_activity data-bound layout: a ViewPager with a TabLayout indicator,
 * back, next and skip controls, a divider and a navigation container, plus a WalkthroughViewModel
 * variable. The inflate and bind overloads feed ViewDataBinding's inflateInternal or bind with the
 * walkthrough_activity layout id and, unless given one, the default component. A concrete subclass
 * supplies the views through the protected constructor and implements setViewModel, which is the
 * only route that changes mViewModel.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel;
import au.com.ixvoza.dreamlabapp.util.ui.VectorTextView;

import com.google.android.material.tabs.TabLayout;

public abstract class WalkthroughActivityBinding extends ViewDataBinding {
  @NonNull
  public final View walkthroughActivityDivider;

  @NonNull
  public final VectorTextView walkthroughBack;

  @NonNull
  public final FrameLayout walkthroughNavigationContainer;

  @NonNull
  public final VectorTextView walkthroughNext;

  @NonNull
  public final ViewPager walkthroughPager;

  @NonNull
  public final TabLayout walkthroughPagerIndicator;

  @NonNull
  public final VectorTextView walkthroughSkip;

  /**
   * Current model or null. It is written by the subclass's setViewModel and returned as-is by
   * getViewModel.
   */
  @Bindable
  protected WalkthroughViewModel mViewModel;

  /**
   * The view arguments are positional, so a subclass must pass them in exactly this order for each
   * field to get the right view.
   */
  protected WalkthroughActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View walkthroughActivityDivider, VectorTextView walkthroughBack,
      FrameLayout walkthroughNavigationContainer, VectorTextView walkthroughNext,
      ViewPager walkthroughPager, TabLayout walkthroughPagerIndicator,
      VectorTextView walkthroughSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walkthroughActivityDivider = walkthroughActivityDivider;
    this.walkthroughBack = walkthroughBack;
    this.walkthroughNavigationContainer = walkthroughNavigationContainer;
    this.walkthroughNext = walkthroughNext;
    this.walkthroughPager = walkthroughPager;
    this.walkthroughPagerIndicator = walkthroughPagerIndicator;
    this.walkthroughSkip = walkthroughSkip;
  }

  /**
   * Implementations record the model and schedule a rebind; the views are updated later, not
   * during this call.
   */
  public abstract void setViewModel(@Nullable WalkthroughViewModel viewModel);

  @Nullable
  public WalkthroughViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalkthroughActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need only the inflater and the parent choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime creates the binding class registered for this layout id and attaches to root
    // only when attachToRoot is true.
    return ViewDataBinding.<WalkthroughActivityBinding>inflateInternal(inflater, R.layout.walkthrough_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WalkthroughActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkthroughActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller must add getRoot to the activity or
    // container.
    return ViewDataBinding.<WalkthroughActivityBinding>inflateInternal(inflater, R.layout.walkthrough_activity, null, false, component);
  }

  public static WalkthroughActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalkthroughActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from walkthrough_activity; binding a view from
    // another layout does not yield this class.
    return (WalkthroughActivityBinding)bind(component, view, R.layout.walkthrough_activity);
  }
}
