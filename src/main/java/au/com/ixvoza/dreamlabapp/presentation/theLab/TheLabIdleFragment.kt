/*
 * Shows the lab's idle screen and turns TheLabViewModel's events into UI actions. onAttach injects
 * the factory first, and the lazily created view model is then bound to the layout in
 * onViewCreated. Its events open project details, show a snackbar or switch the start button. Each
 * resume asks the view model to re-check the lab state.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.TheLabIdleFragmentBinding
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.the_lab_idle_fragment.*
import org.jetbrains.anko.internals.AnkoInternals

class TheLabIdleFragment : Fragment() {

    /**
     * Set in onAttach. It must be set before viewModel is first read, because the delegate below
     * uses it to create the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TheLabViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Starts ProjectDetailsActivity, passing the received project key as a string extra.
     */
    private val openItemObserver: Event.Observer<String> = Event.Observer { projectKey ->
        AnkoInternals.internalStartActivity(
            requireActivity(),
            ProjectDetailsActivity::class.java,
            arrayOf("au.com.ixvoza.dreamlab.intent.extra.PROJECT_KEY" to projectKey)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        return DataBindingUtil.inflate<TheLabIdleFragmentBinding>(
            inflater,
            R.layout.the_lab_idle_fragment,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gets the binding made in onCreateView. Setting viewLifecycleOwner lets LiveData used by
        // the layout update only while this view exists.
        DataBindingUtil.getBinding<TheLabIdleFragmentBinding>(view)?.apply {
            viewModel = this@TheLabIdleFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        viewModel.run {
            openItemEvent.observe(viewLifecycleOwner, openItemObserver)
            infoEvent.observe(viewLifecycleOwner, Event.Observer {
                Snackbar.make(view, it.message, Snackbar.LENGTH_LONG).show()
            })
            enableButtonEvent.observe(viewLifecycleOwner, Event.Observer {
                start_button.isEnabled = it
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getApp(this).appComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onLabStateChanged()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Disables the start button while hidden and enables it when shown again, whatever
        // enableButtonEvent last set.
        view?.findViewById<MaterialButton?>(R.id.start_button)?.apply {
            isEnabled = !hidden
        }
    }
}
