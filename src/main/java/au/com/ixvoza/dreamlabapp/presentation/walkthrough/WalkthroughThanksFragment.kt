/*
 * Gets Picasso and Preferences from the app component when it attaches, then inflates its layout
 * and loads the logo address held in Preferences into the logo image through the show extension.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughThanksFragmentBinding
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.getVodafoneLogo
import au.com.ixvoza.dreamlabapp.util.ui.show
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Last walkthrough page: thanks the user under the partner's logo.
 */
class WalkthroughThanksFragment : Fragment() {

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var preferences: Preferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so both fields are set before onCreateView reads them.
        getApp().appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        val binding = WalkthroughThanksFragmentBinding.inflate(inflater, container, false)
        // The logo for the app's theme, as stored from the server's details.
        picasso.show(preferences.getVodafoneLogo(), binding.vodafoneLogo)
        return binding.root
    }
}
