/*
 * Gives typed access to the news_fragment layout. The inflate and bind factories turn that layout,
 * or a view already inflated from it, into an instance that holds the news RecyclerView and the
 * bound NewsViewModel. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through ViewDataBinding.inflateInternal
 * or bind.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel;

public abstract class NewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsList;

  /**
   * Read back through getViewModel; only a subclass writes it, through its setViewModel.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The subclass passes in the RecyclerView it found in the layout, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView newsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<NewsFragmentBinding>inflateInternal(inflater, R.layout.news_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<NewsFragmentBinding>inflateInternal(inflater, R.layout.news_fragment, null, false, component);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, and the cast holds only for a view
    // inflated from news_fragment.
    return (NewsFragmentBinding)bind(component, view, R.layout.news_fragment);
  }
}
