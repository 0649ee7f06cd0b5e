/*
 * Declares the binding for a contributed-time card: final references to the animation view and to
 * text views for years, days, hours and minutes with their labels, plus the bindable item.
 * Subclasses implement setItem, and the static inflate and bind methods build an instance from
 * layout contributions_time_list_item with the default binding component or a given one.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContributionsTimeListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animation;
    @NonNull
    public final TextView days;
    @NonNull
    public final TextView daysLabel;
    @NonNull
    public final TextView hours;
    @NonNull
    public final TextView hoursLabel;
    @NonNull
    public final TextView minutes;
    @NonNull
    public final TextView minutesLabel;
    @NonNull
    public final TextView poweredFor;
    @NonNull
    public final TextView years;
    @NonNull
    public final TextView yearsLabel;
    @Bindable
    protected au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views are
     * stored as passed.
     */
    protected ContributionsTimeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animation, TextView days, TextView daysLabel, TextView hours
        , TextView hoursLabel, TextView minutes, TextView minutesLabel, TextView poweredFor
        , TextView years, TextView yearsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
        this.days = days;
        this.daysLabel = daysLabel;
        this.hours = hours;
        this.hoursLabel = hoursLabel;
        this.minutes = minutes;
        this.minutesLabel = minutesLabel;
        this.poweredFor = poweredFor;
        this.years = years;
        this.yearsLabel = yearsLabel;
    }
    public abstract void setItem(@Nullable au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState Item);
    @Nullable
    public au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState getItem() {
        return mItem;
    }

    @NonNull
    public static ContributionsTimeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContributionsTimeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContributionsTimeListItemBinding>inflateInternal(inflater, au.com.ixvoza.dreamlabapp.R.layout.contributions_time_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ContributionsTimeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContributionsTimeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContributionsTimeListItemBinding>inflateInternal(inflater, au.com.ixvoza.dreamlabapp.R.layout.contributions_time_list_item, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating; the cast expects that view to
     * come from contributions_time_list_item.
     */
    public static ContributionsTimeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContributionsTimeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ContributionsTimeListItemBinding)bind(component, view, au.com.ixvoza.dreamlabapp.R.layout.contributions_time_list_item);
    }
}
