/*
 * Gives typed access to the news_item layout: its date text, thumbnail image and title text views,
 * plus two bound variables. These are the NewsViewModel.Item shown in the row and the
 * NewsViewModel that receives clicks. The inflate overloads without a component fill in
 * DataBindingUtil's default component and defer to deprecated overloads that call
 * ViewDataBinding.inflateInternal with news_item. The bind overloads wrap an existing news_item
 * view the same way. Subclasses implement both setters, so writes to mItem and mViewModel go
 * through them.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel;

public abstract class NewsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsDate;

  @NonNull
  public final ImageView newsThumbnail;

  @NonNull
  public final TextView newsTitle;

  /**
   * Row data that NewsItemBindingImpl reads when it fills the date, thumbnail and title.
   */
  @Bindable
  protected NewsViewModel.Item mItem;

  /**
   * Receives row clicks and is read only at the moment a click arrives, not while binding views.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The views arrive as date, thumbnail, title; NewsItemBindingImpl takes them from mapBindings
   * slots 2, 1 and 3.
   */
  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newsDate, ImageView newsThumbnail, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsDate = newsDate;
    this.newsThumbnail = newsThumbnail;
    this.newsTitle = newsTitle;
  }

  public abstract void setItem(@Nullable NewsViewModel.Item item);

  @Nullable
  public NewsViewModel.Item getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it, as a RecyclerView row needs.
    return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, null, false, component);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from news_item.
    return (NewsItemBinding)bind(component, view, R.layout.news_item);
  }
}
