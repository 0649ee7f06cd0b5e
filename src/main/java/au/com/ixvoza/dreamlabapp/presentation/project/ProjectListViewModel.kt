/*
 * Backs a project list screen. loadProjects fetches the ordered projects into a private LiveData,
 * and viewState maps each one to an item state holding shared display details, a summary and two
 * actions. Tapping an item emits its key through openItemEvent for the screen to open. The select
 * action stores the choice, reloads the list and restarts the workflow. Nothing is shown until
 * loadProjects has been called.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.toSharedViewStateWithCountryDetails
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProjectListViewModel @Inject constructor(
    private val getOrderedProjectsUseCase: GetOrderedProjectsUseCase,
    private val selectProjectUseCase: SelectProjectUseCase,
    private val resources: Resources,
    private val locale: Locale,
    private val workflowManager: WorkflowManager,
) : ViewModel() {

    data class ProjectListItemViewState(
        val shared: ProjectAndCountryDetailsViewState,
        val summary: String,
        val onClick: () -> Unit
    )

    private val projects = MutableLiveData<List<Project>>()
    /**
     * Each new list rebuilds every item state and its lambdas, so the select and open actions
     * always capture the current keys.
     */
    val viewState: LiveData<List<ProjectListItemViewState>> = projects.map { list -> list.map { toViewState(it) } }

    private val _openItemEvent = MutableLiveData<Event<String>>()
    val openItemEvent: LiveData<Event<String>> = _openItemEvent

    fun loadProjects() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly here is
            // allowed.
            projects.value = getOrderedProjectsUseCase.execute()
        }
    }

    /**
     * Selection runs first so the reloaded list reflects it. loadProjects starts its own coroutine
     * and returns at once, so the restart trigger can fire before the reload finishes.
     */
    private fun onSelectProject(projectKey: String) {
        viewModelScope.launch {
            // Select project
            selectProjectUseCase.execute(projectKey)

            // Update my project list
            loadProjects()

            // Restart the workflow
            workflowManager.trigger(WorkflowTrigger.RESTART)
        }
    }

    /**
     * The trailing lambda becomes the select action in the shared state. onClick is separate and
     * only emits the key without selecting.
     */
    private fun toViewState(project: Project): ProjectListItemViewState {
        return ProjectListItemViewState(
            shared = project.toSharedViewStateWithCountryDetails(
                resources,
                locale,
                R.color.project_card_list_item_background_secondary_unselected,
                R.color.project_list_item_button_select_background_selected,
                R.color.project_card_divider,
                false,
            ) { onSelectProject(project.key) },
            summary = project.summary,
            onClick = { _openItemEvent.value = Event(project.key) }
        )
    }
}
