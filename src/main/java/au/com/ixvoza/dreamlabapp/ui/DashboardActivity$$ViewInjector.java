/*
 * Binds DashboardActivity's views for ButterKnife. inject looks up each required view in source by
 * id, casts it into the matching field of the target, and connects the three clickable views to
 * target.handleOnClick through debouncing listeners. reset sets every bound field back to null.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class DashboardActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.DashboardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the activity's layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.dashboard_layout_time_mins_value, "field 'mMinsView'");
    // castView converts the found view to the field's declared type, so the field types in
    // DashboardActivity and the view types in the layout must agree.
    target.mMinsView = finder.castView(view, R.id.dashboard_layout_time_mins_value, "field 'mMinsView'");
    view = finder.findRequiredView(source, R.id.dashboard_layout_time_hours_value, "field 'mHrsView'");
    target.mHrsView = finder.castView(view, R.id.dashboard_layout_time_hours_value, "field 'mHrsView'");
    view = finder.findRequiredView(source, R.id.dashboard_layout_time_days_value, "field 'mDaysView'");
    target.mDaysView = finder.castView(view, R.id.dashboard_layout_time_days_value, "field 'mDaysView'");
    // The description names both the field and the method because this view also receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.dashboard_button_projectinfo, "field 'mButtonProjectInfo' and method 'handleOnClick'");
    target.mButtonProjectInfo = finder.castView(view, R.id.dashboard_button_projectinfo, "field 'mButtonProjectInfo'");
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap triggers handleOnClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleOnClick(p0);
        }
      });
    // mButtonDashboard is bound but given no listener, matching its absence from the ids handled
    // by handleOnClick.
    view = finder.findRequiredView(source, R.id.dashboard_button_dashboard, "field 'mButtonDashboard'");
    target.mButtonDashboard = finder.castView(view, R.id.dashboard_button_dashboard, "field 'mButtonDashboard'");
    view = finder.findRequiredView(source, R.id.dashboard_button_settings, "field 'mButtonSettings' and method 'handleOnClick'");
    target.mButtonSettings = finder.castView(view, R.id.dashboard_button_settings, "field 'mButtonSettings'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_layout_stats_speed_factor_value, "field 'mSpeedFactorValue'");
    target.mSpeedFactorValue = finder.castView(view, R.id.dashboard_layout_stats_speed_factor_value, "field 'mSpeedFactorValue'");
    view = finder.findRequiredView(source, R.id.dashboard_layout_stats_community_size_value, "field 'mCommunitySizeValue'");
    target.mCommunitySizeValue = finder.castView(view, R.id.dashboard_layout_stats_community_size_value, "field 'mCommunitySizeValue'");
    view = finder.findRequiredView(source, R.id.dashboard_share_icon, "field 'mShareIcon' and method 'handleOnClick'");
    target.mShareIcon = finder.castView(view, R.id.dashboard_share_icon, "field 'mShareIcon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleOnClick(p0);
        }
      });
  }

  /**
   * Drops the view references, so the fields must not be used after reset unless inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.mMinsView = null;
    target.mHrsView = null;
    target.mDaysView = null;
    target.mButtonProjectInfo = null;
    target.mButtonDashboard = null;
    target.mButtonSettings = null;
    target.mSpeedFactorValue = null;
    target.mCommunitySizeValue = null;
    target.mShareIcon = null;
  }
}
