/*
 * Declares the binding type for the power walkthrough page. It holds only the title and
 * description text views and no bindable variables. The static inflate and bind methods resolve to
 * the walkthrough_power_fragment layout, using the default binding component when none is given.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public abstract class WalkthroughPowerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView walkthroughDescription;
    @NonNull
    public final TextView walkthroughTitle;

    protected WalkthroughPowerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView walkthroughDescription, TextView walkthroughTitle) {
        // The count passed on sets how many observed fields the subclass tracks. For this layout
        // there are none.
        super(_bindingComponent, _root, _localFieldCount);
        this.walkthroughDescription = walkthroughDescription;
        this.walkthroughTitle = walkthroughTitle;
    }
    @NonNull
    public static WalkthroughPowerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root inflates with no parent and is not attached to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WalkthroughPowerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughPowerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates walkthrough_power_fragment into root and attaches it only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<WalkthroughPowerFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_power_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WalkthroughPowerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<WalkthroughPowerFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_power_fragment, null, false, component);
    }
    @NonNull
    public static WalkthroughPowerFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughPowerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is walkthrough_power_fragment.
        return (WalkthroughPowerFragmentBinding)bind(component, view, R.layout.walkthrough_power_fragment);
    }
}
