/*
 * Declares the binding type for the research walkthrough page. It exposes its title and
 * description text views and no bindable variables. The static inflate and bind methods resolve to
 * the walkthrough_research_fragment layout, and the overloads without a component pass the default
 * binding component.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public abstract class WalkthroughResearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView walkthroughDescription;
    @NonNull
    public final TextView walkthroughTitle;

    protected WalkthroughResearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView walkthroughDescription, TextView walkthroughTitle) {
        // The local field count goes to the base class, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.walkthroughDescription = walkthroughDescription;
        this.walkthroughTitle = walkthroughTitle;
    }
    @NonNull
    public static WalkthroughResearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates without a parent, so the root is not attached to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WalkthroughResearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughResearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates walkthrough_research_fragment, adding it under root only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<WalkthroughResearchFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_research_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WalkthroughResearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<WalkthroughResearchFragmentBinding>inflateInternal(inflater, R.layout.walkthrough_research_fragment, null, false, component);
    }
    @NonNull
    public static WalkthroughResearchFragmentBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalkthroughResearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is walkthrough_research_fragment.
        return (WalkthroughResearchFragmentBinding)bind(component, view, R.layout.walkthrough_research_fragment);
    }
}
