/*
 * Shows one project's image, summary, description and title, taken from parallel resource arrays
 * at the index passed in the launching intent, and opens a web page when the link is tapped. Views
 * are bound in onCreate so that onResume can fill them, and the content is reloaded on each
 * resume.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class ProjectsInfoDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key for the project position; the launcher must set it to an index that is
     * valid for all four arrays read in onResume.
     */
    protected static final String EXTRA_PROJECT_INDEX = "extra.project_index";

    @InjectView(R.id.project_info_details_image)
    ImageView mProjectImage;

    @InjectView(R.id.project_info_details_summary)
    TextView mSummaryText;

    @InjectView(R.id.project_info_details_description)
    TextView mDescriptionText;

    @InjectView(R.id.project_info_details_link)
    TextView mLink;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info_details);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int pos = getIntent().getIntExtra(EXTRA_PROJECT_INDEX, -1);

        // The image, summary, description and title arrays are all read at the same pos, so their
        // entries must stay in the same order and be the same length.
        TypedArray imgs = getResources().obtainTypedArray(R.array.project_info_images);
        mProjectImage.setImageResource(imgs.getResourceId(pos,-1));

        mSummaryText.setText(getResources().getStringArray(R.array.project_info_summaries)[pos]);
        mDescriptionText.setText(getResources().getStringArray(R.array.project_info_descriptions)[pos]);
        setTitle(getResources().getStringArray(R.array.project_info_items)[pos]);
        // Released only after the image id has been read from it.
        imgs.recycle();

    }

    @OnClick(R.id.project_info_details_link)
    public void handleClick(View v) {
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://" + getString(R.string.project_info_detail_dreamlab_url))));
    }

}
