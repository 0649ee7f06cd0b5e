/*
 * Holds the progress bar and its text label from R.layout.project_progress together with the
 * ProjectProgressViewState shown in them. It offers static factories that inflate the layout or
 * wrap an already inflated view, and the overloads without a component pass DataBindingUtil's
 * default component on. The subclass implements setViewState and the work of copying the state
 * into the two views.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState;

public abstract class ProjectProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Last view state set, possibly null; getViewState returns it unchanged.
   */
  @Bindable
  protected ProjectProgressViewState mViewState;

  protected ProjectProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public abstract void setViewState(@Nullable ProjectProgressViewState viewState);

  @Nullable
  public ProjectProgressViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ProjectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<ProjectProgressBinding>inflateInternal(inflater, R.layout.project_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ProjectProgressBinding>inflateInternal(inflater, R.layout.project_progress, null, false, component);
  }

  public static ProjectProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from project_progress instead of creating a new one.
    return (ProjectProgressBinding)bind(component, view, R.layout.project_progress);
  }
}
