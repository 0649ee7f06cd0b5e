/*
 * Builds a walkthrough page whose layout holds a child fragment named by class in the arguments.
 * onCreateView inflates the page layout from layoutId, then creates the child by reflection and
 * adds it to the given container id through the child fragment manager.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

public class NestedWalkthroughFragment extends WalkthroughFragment {
    static final String NESTED_CONTAINER_LAYOUT_ID_KEY = "nestedContainerLayoutId";
    /**
     * Both keys must be in the arguments together with layoutId; the class named must be a
     * Fragment with a public no-argument constructor.
     */
    static final String NESTED_FRAGMENT_CLASSNAME_KEY = "nestedFragementClassname";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        //inject nested fragment

        //parent layout res
        int layoutId = getArguments().getInt("layoutId");

        //embedded layout specs
        int nestedLayoutId = getArguments().getInt(NESTED_CONTAINER_LAYOUT_ID_KEY);
        String nestedFragmentClassname = getArguments().getString(NESTED_FRAGMENT_CLASSNAME_KEY);

        //inflate parent
        View v = inflater.inflate(layoutId, container, false);

        //create nested
        final FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        try {
            Fragment nestedFragement = (Fragment)Class.forName(nestedFragmentClassname).newInstance();
            fragmentTransaction.add(nestedLayoutId, nestedFragement).commit();
        } catch (Exception cause) {
            // Any failure to create or add the child is logged, and the page is returned without
            // it.
            Timber.e(cause, "error instantiating Nested Fragment class %s", nestedFragmentClassname);
        }

        return v;
    }
}
