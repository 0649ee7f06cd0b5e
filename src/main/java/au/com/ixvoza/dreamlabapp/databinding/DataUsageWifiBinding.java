/*
 * Declares the views of the wifi data usage layout and the view model they show. The views are a
 * label barrier, label and usage texts, a seek bar and its label. Static factories inflate
 * data_usage_wifi or bind an existing view of it. The subclass fills the final fields through this
 * constructor and implements setViewModel, which sets the mViewModel that getViewModel returns.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel;
import au.com.ixvoza.dreamlabapp.util.ui.VectorTextView;

public abstract class DataUsageWifiBinding extends ViewDataBinding {
  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TextView wifiDataLabel;

  @NonNull
  public final AppCompatSeekBar wifiDataSeekBar;

  @NonNull
  public final VectorTextView wifiDataSeekBarLabel;

  @NonNull
  public final TextView wifiDataUsage;

  @Bindable
  protected DataUsageViewModel mViewModel;

  protected DataUsageWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier labelBarrier, TextView wifiDataLabel, AppCompatSeekBar wifiDataSeekBar,
      VectorTextView wifiDataSeekBarLabel, TextView wifiDataUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelBarrier = labelBarrier;
    this.wifiDataLabel = wifiDataLabel;
    this.wifiDataSeekBar = wifiDataSeekBar;
    this.wifiDataSeekBarLabel = wifiDataSeekBarLabel;
    this.wifiDataUsage = wifiDataUsage;
  }

  public abstract void setViewModel(@Nullable DataUsageViewModel viewModel);

  @Nullable
  public DataUsageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DataUsageWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload inflates into root and attaches only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataUsageWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataUsageWifiBinding>inflateInternal(inflater, R.layout.data_usage_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static DataUsageWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataUsageWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<DataUsageWifiBinding>inflateInternal(inflater, R.layout.data_usage_wifi, null, false, component);
  }

  public static DataUsageWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataUsageWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from data_usage_wifi, looked up under that layout id.
    return (DataUsageWifiBinding)bind(component, view, R.layout.data_usage_wifi);
  }
}
