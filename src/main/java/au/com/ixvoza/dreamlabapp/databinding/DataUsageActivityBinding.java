/*
 * Declares the data binding class for the data_usage_activity layout. It holds the layout's views,
 * including nested bindings for the mobile, wifi and toolbar sections, plus a DataUsageViewModel
 * variable. Concrete subclasses implement setViewModel, and getViewModel reads the stored field.
 * The static inflate() and bind() overloads all route to ViewDataBinding with this layout's ID;
 * the overloads without a component use DataBindingUtil's default component.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel;

public abstract class DataUsageActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dataUsage;

  @NonNull
  public final TextView dataUsageDescription;

  /**
   * This is a nested binding for an included layout, so the views inside it are reached through
   * this field rather than directly on this class.
   */
  @NonNull
  public final DataUsageMobileBinding dataUsageMobile;

  @NonNull
  public final DataUsageWifiBinding dataUsageWifi;

  @NonNull
  public final SwitchCompat enableRoaming;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stays null until assigned, and getViewModel returns it as it is.
   */
  @Bindable
  protected DataUsageViewModel mViewModel;

  protected DataUsageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dataUsage, TextView dataUsageDescription,
      DataUsageMobileBinding dataUsageMobile, DataUsageWifiBinding dataUsageWifi,
      SwitchCompat enableRoaming, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataUsage = dataUsage;
    this.dataUsageDescription = dataUsageDescription;
    this.dataUsageMobile = dataUsageMobile;
    this.dataUsageWifi = dataUsageWifi;
    this.enableRoaming = enableRoaming;
    this.toolbar = toolbar;
  }

  /**
   * This method is abstract, so the concrete binding for this layout decides how a model, or null
   * as the annotation permits, reaches the views.
   */
  public abstract void setViewModel(@Nullable DataUsageViewModel viewModel);

  @Nullable
  public DataUsageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DataUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DataUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root is handled inside ViewDataBinding rather than by hand as in the plain view
    // bindings above. The type argument fixes the return type.
    return ViewDataBinding.<DataUsageActivityBinding>inflateInternal(inflater, R.layout.data_usage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DataUsageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DataUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataUsageActivityBinding>inflateInternal(inflater, R.layout.data_usage_activity, null, false, component);
  }

  @NonNull
  public static DataUsageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DataUsageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // No per-ID lookup is done here. The layout ID is passed along, and the cast assumes the
    // returned binding is of this type.
    return (DataUsageActivityBinding)bind(component, view, R.layout.data_usage_activity);
  }
}
