/*
 * Declares the data-fragment walkthrough layout's binding type. It exposes the seek bar and three
 * text views as fields, and it holds the bindable DataUsageViewModel that subclasses fill in
 * through setViewModel. The static inflate and bind methods all end at inflateInternal or the base
 * bind with the walkthrough_data_fragment layout, passing the default binding component when the
 * caller gives none.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel;

public abstract class WalkthroughDataFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekbarMobileDataLimit;
    @NonNull
    public final TextView walkthroughDescription;
    @NonNull
    public final TextView walkthroughSubTitle;
    @NonNull
    public final TextView walkthroughTitle;
    @Bindable
    protected DataUsageViewModel mViewModel;

    protected WalkthroughDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatSeekBar seekbarMobileDataLimit, TextView walkthroughDescription
        , TextView walkthroughSubTitle, TextView walkthroughTitle) {
        // The observed-field count passed through here sets how many LiveData fields the subclass
        // can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.seekbarMobileDataLimit = seekbarMobileDataLimit;
        this.walkthroughDescription = walkthroughDescription;
        this.walkthroughSubTitle = walkthroughSubTitle;
        this.walkthroughTitle = walkthroughTitle;
    }
    /**
     * Implementations store the model and schedule a rebind. Null is accepted and leaves the bound
     * views at their default values.
     */
    public abstract void setViewModel(@Nullable DataUsageViewModel viewModel);

    @Nullable
    public DataUsageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalkthroughDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, and with no parent the inflated root is left unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WalkthroughDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates walkthrough_data_fragment and returns its binding, attaching to root only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<WalkthroughDataFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_data_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WalkthroughDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<WalkthroughDataFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_data_fragment, null, false, component);
    }
    @NonNull
    public static WalkthroughDataFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughDataFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from walkthrough_data_fragment.
        return (WalkthroughDataFragmentBinding)bind(component, view, R.layout.walkthrough_data_fragment);
    }
}
