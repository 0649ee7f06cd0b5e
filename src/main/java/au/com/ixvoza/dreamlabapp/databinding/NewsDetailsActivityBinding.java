/*
 * Declares the binding for the news details screen: its progress bar, toolbar and web view, plus a
 * bindable NewsDetailsViewModel. Subclasses implement setViewModel, and the static inflate and
 * bind methods build instances from layout news_details_activity.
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

public abstract class NewsDetailsActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.webkit.WebView webView;
    @Bindable
    protected au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the three views are
     * stored as passed.
     */
    protected NewsDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.ContentLoadingProgressBar progressbar, androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressbar = progressbar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel ViewModel);
    @Nullable
    public au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewsDetailsActivityBinding>inflateInternal(inflater, au.com.ixvoza.dreamlabapp.R.layout.news_details_activity, root, attachToRoot, component);
    }
    @NonNull
    public static NewsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewsDetailsActivityBinding>inflateInternal(inflater, au.com.ixvoza.dreamlabapp.R.layout.news_details_activity, null, false, component);
    }
    /**
     * Wraps an already inflated news_details_activity view instead of inflating a new one.
     */
    public static NewsDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewsDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewsDetailsActivityBinding)bind(component, view, au.com.ixvoza.dreamlabapp.R.layout.news_details_activity);
    }
}
