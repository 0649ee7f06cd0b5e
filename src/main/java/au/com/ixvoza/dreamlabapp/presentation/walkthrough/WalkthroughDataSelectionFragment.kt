/*
 * Shows the data-usage choice page inside the walkthrough pager, with its layout bound to a
 * DataUsageViewModel. The view model lives in this fragment's own viewModelStore, so it is not
 * shared with the activity. Injection in onAttach sets factory before onCreateView first reads the
 * view model.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughDataFragmentBinding
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel
import au.com.ixvoza.dreamlabapp.util.getApp
import javax.inject.Inject

class WalkthroughDataSelectionFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WalkthroughDataFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The view's lifecycle owner is used so that bound LiveData stops updating when the pager
        // destroys this view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Created lazily on its first read in onCreateView, and the factory is only fetched at that
     * point, so onAttach injection must already have run.
     */
    private val viewModel by createViewModelLazy(DataUsageViewModel::class, { viewModelStore }, factoryProducer = { factory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getApp().appComponent.inject(this)
    }

}
