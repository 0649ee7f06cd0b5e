/*
 * Abstract data binding for launcher_screen_activity: it holds the powered-by text and logo image
 * views, the @Bindable view model, and static factories that inflate or bind the layout. Each
 * inflate overload ends in inflateInternal with this layout id, and bind attaches to a view
 * already inflated from it. setViewModel and the binding logic come from a subclass.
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
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenViewModel;

public abstract class LauncherScreenActivityBinding extends ViewDataBinding {

    public final TextView txtPoweredby;
    public final ImageView vodafoneLogo;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected LauncherScreenActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtPoweredby, ImageView vodafoneLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtPoweredby = txtPoweredby;
        this.vodafoneLogo = vodafoneLogo;
    }

    @Bindable
    protected LauncherScreenViewModel mViewModel;
    public abstract void setViewModel(@Nullable LauncherScreenViewModel viewModel);

    @Nullable public LauncherScreenViewModel getViewModel() {
        return mViewModel;
    }

    public static LauncherScreenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the process-wide default from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LauncherScreenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LauncherScreenActivityBinding>inflateInternal(inflater, R.layout.launcher_screen_activity, root, attachToRoot, component);
    }
    public static LauncherScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LauncherScreenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // parent.
        return ViewDataBinding.<LauncherScreenActivityBinding>inflateInternal(inflater, R.layout.launcher_screen_activity, null, false, component);
    }
    public static LauncherScreenActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LauncherScreenActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from launcher_screen_activity.
        return (LauncherScreenActivityBinding)bind(component, view, R.layout.launcher_screen_activity);
    }
}
