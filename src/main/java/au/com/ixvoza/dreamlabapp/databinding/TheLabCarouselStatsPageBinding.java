/*
 * Typed binding for the the_lab_carousel_stats_page layout, exposing final references to the
 * calculations, project title, supporting text and chronometer views. It also holds the bindable
 * TheLabViewModel that feeds them. The static inflate and bind methods all pass this layout id to
 * ViewDataBinding. The subclass supplies setViewModel and observes the view model's live values.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel;

public abstract class TheLabCarouselStatsPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView calculations;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final TextView textSupporting;

  /**
   * The subclass drives this chronometer from the view model's session start time.
   */
  @NonNull
  public final Chronometer time;

  /**
   * Null until setViewModel is called; the subclass then reads its LiveData values from it.
   */
  @Bindable
  protected TheLabViewModel mViewModel;

  protected TheLabCarouselStatsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView calculations, TextView projectTitle, TextView textSupporting,
      Chronometer time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculations = calculations;
    this.projectTitle = projectTitle;
    this.textSupporting = textSupporting;
    this.time = time;
  }

  /**
   * Implementations store the view model and schedule a rebind that subscribes to its live values.
   */
  public abstract void setViewModel(@Nullable TheLabViewModel viewModel);

  @Nullable
  public TheLabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheLabCarouselStatsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabCarouselStatsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view for the caller to attach.
    return ViewDataBinding.<TheLabCarouselStatsPageBinding>inflateInternal(inflater, R.layout.the_lab_carousel_stats_page, null, false, component);
  }

  @NonNull
  public static TheLabCarouselStatsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabCarouselStatsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheLabCarouselStatsPageBinding>inflateInternal(inflater, R.layout.the_lab_carousel_stats_page, root, attachToRoot, component);
  }

  @NonNull
  public static TheLabCarouselStatsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheLabCarouselStatsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on it having been inflated from
    // the_lab_carousel_stats_page.
    return (TheLabCarouselStatsPageBinding)bind(component, view, R.layout.the_lab_carousel_stats_page);
  }
}
