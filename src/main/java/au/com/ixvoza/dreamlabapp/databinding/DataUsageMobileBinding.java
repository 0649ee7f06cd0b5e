/*
 * Declares the views of the mobile data usage layout and the view model they display. Static
 * factories inflate that layout or bind an existing view, and each returns the generated subclass
 * through ViewDataBinding. The concrete subclass fills these fields and implements setViewModel,
 * and getViewModel reads the same mViewModel field.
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

public abstract class DataUsageMobileBinding extends ViewDataBinding {
  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TextView mobileDataFree;

  @NonNull
  public final TextView mobileDataLabel;

  @NonNull
  public final TextView mobileDataMessage;

  @NonNull
  public final AppCompatSeekBar mobileDataSeekBar;

  @NonNull
  public final VectorTextView mobileDataSeekBarLabel;

  @NonNull
  public final TextView mobileDataUsage;

  @Bindable
  protected DataUsageViewModel mViewModel;

  protected DataUsageMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier labelBarrier, TextView mobileDataFree, TextView mobileDataLabel,
      TextView mobileDataMessage, AppCompatSeekBar mobileDataSeekBar,
      VectorTextView mobileDataSeekBarLabel, TextView mobileDataUsage) {
    // _localFieldCount sizes the table of observed fields that the subclass registers by id.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelBarrier = labelBarrier;
    this.mobileDataFree = mobileDataFree;
    this.mobileDataLabel = mobileDataLabel;
    this.mobileDataMessage = mobileDataMessage;
    this.mobileDataSeekBar = mobileDataSeekBar;
    this.mobileDataSeekBarLabel = mobileDataSeekBarLabel;
    this.mobileDataUsage = mobileDataUsage;
  }

  public abstract void setViewModel(@Nullable DataUsageViewModel viewModel);

  @Nullable
  public DataUsageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DataUsageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form inflates
    // R.layout.data_usage_mobile into root and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataUsageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataUsageMobileBinding>inflateInternal(inflater, R.layout.data_usage_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static DataUsageMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataUsageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<DataUsageMobileBinding>inflateInternal(inflater, R.layout.data_usage_mobile, null, false, component);
  }

  public static DataUsageMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataUsageMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from data_usage_mobile, looked up under that layout id.
    return (DataUsageMobileBinding)bind(component, view, R.layout.data_usage_mobile);
  }
}
