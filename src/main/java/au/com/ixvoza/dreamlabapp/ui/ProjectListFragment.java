/*
 * Lists the project info items from a string array and opens the details screen for the tapped
 * one, passing its position.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import au.com.ixvoza.dreamlabapp.R;

public class ProjectListFragment extends ListFragment {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] items = getResources().getStringArray(R.array.project_info_items);

        ArrayAdapter<String> aa = new ArrayAdapter<>(getActivity(),
                R.layout.project_info_list_item, R.id.project_info_list_item_text, items);
        setListAdapter(aa);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout replaces ListFragment's default view, so it must hold a ListView
        // with the id the list fragment looks up.
        View root = inflater.inflate(R.layout.project_info_list, null);
        return root;
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), ProjectsInfoDetailsActivity.class);
        // position is the index into project_info_items.
        intent.putExtra("extra.project_index",position);
        startActivity(intent);
    }
}
