/*
 * Binds the four views of the project details screen to the fields of a
 * ProjectsInfoDetailsActivity, and clears them again on reset. inject looks up each view by id in
 * the given source, casts it to the field's type and stores it. The link view also gets a
 * debouncing click listener that forwards to handleClick. reset nulls the same four fields so the
 * views can be released.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class ProjectsInfoDetailsActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.ProjectsInfoDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.project_info_details_image, "field 'mProjectImage'");
        target.mProjectImage = finder.castView(view, R.id.project_info_details_image, "field 'mProjectImage'");
        view = finder.findRequiredView(source, R.id.project_info_details_summary, "field 'mSummaryText'");
        target.mSummaryText = finder.castView(view, R.id.project_info_details_summary, "field 'mSummaryText'");
        view = finder.findRequiredView(source, R.id.project_info_details_description, "field 'mDescriptionText'");
        target.mDescriptionText = finder.castView(view, R.id.project_info_details_description, "field 'mDescriptionText'");
        view = finder.findRequiredView(source, R.id.project_info_details_link, "field 'mLink' and method 'handleClick'");
        target.mLink = finder.castView(view, R.id.project_info_details_link, "field 'mLink'");
        // view still refers to the link view here, so the listener is attached to the same view
        // that backs mLink before anything else is looked up.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.handleClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mProjectImage = null;
        target.mSummaryText = null;
        target.mDescriptionText = null;
        target.mLink = null;
    }
}
