package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughPowerFragmentBinding

/**
 * Walkthrough page on powering research while the phone charges; its texts are in the layout.
 */
class WalkthroughPowerFragment : Fragment() {

    /**
     * attachToParent is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WalkthroughPowerFragmentBinding.inflate(inflater, container, false).root
}
