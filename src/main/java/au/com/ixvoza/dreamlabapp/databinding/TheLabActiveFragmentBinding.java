/*
 * Typed binding for the the_lab_active_fragment layout, holding final references to its views and
 * the bindable TheLabViewModel. Callers get an instance from the static inflate or bind methods,
 * all of which pass this layout id to ViewDataBinding. The concrete subclass supplies setViewModel
 * and decides how the view model reaches the views. The view references are set once in the
 * constructor and stay fixed for the life of the binding.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TheLabActiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline backgroundGuideline;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout pagerIndicator;

  @NonNull
  public final MaterialButton stopButton;

  @NonNull
  public final ConstraintLayout theLabContainer;

  /**
   * Holds the last value passed to setViewModel and is null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TheLabViewModel mViewModel;

  protected TheLabActiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, ImageView background, Guideline backgroundGuideline,
      ViewPager2 pager, TabLayout pagerIndicator, MaterialButton stopButton,
      ConstraintLayout theLabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.background = background;
    this.backgroundGuideline = backgroundGuideline;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.stopButton = stopButton;
    this.theLabContainer = theLabContainer;
  }

  /**
   * Implementations store the view model and schedule a rebind; a null view model is accepted.
   */
  public abstract void setViewModel(@Nullable TheLabViewModel viewModel);

  @Nullable
  public TheLabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheLabActiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default binding component, so the deprecated overload does the
    // actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<TheLabActiveFragmentBinding>inflateInternal(inflater, R.layout.the_lab_active_fragment, null, false, component);
  }

  @NonNull
  public static TheLabActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as the single-argument overload, but keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheLabActiveFragmentBinding>inflateInternal(inflater, R.layout.the_lab_active_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TheLabActiveFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheLabActiveFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on that view having been inflated from
    // the_lab_active_fragment.
    return (TheLabActiveFragmentBinding)bind(component, view, R.layout.the_lab_active_fragment);
  }
}
