/*
 * Loads one project by key when the ViewModel is created, turns it into a display state with
 * locale-formatted numbers and click callbacks, and exposes an event for opening the partner
 * website. The view state is derived from the private project LiveData, so it changes only when a
 * load succeeds. Selecting the project runs the selection use case, reloads the project and then
 * restarts the workflow. The nested Factory needs projectKey assigned before the provider calls
 * create.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.toSharedViewStateWithCountryDetails
import au.com.ixvoza.dreamlabapp.util.format
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProjectDetailsViewModel(
    private val repository: ProjectRepository,
    private val selectProjectUseCase: SelectProjectUseCase,
    private val resources: Resources,
    private val locale: Locale,
    projectKey: String,
    private val workflowManager: WorkflowManager
) : ViewModel() {

    private val project = MutableLiveData<Project>()

    /**
     * map rebuilds the state for each new project value, and nothing is emitted before the first
     * successful load.
     */
    val viewState = project.map {
        toViewState(it)
    }

    /**
     * Set by onPartnerUrlClick with the project's partnerWebsiteUrl, not its partnerUrl.
     */
    private val _openPartnerUrl = MutableLiveData<Event<String>>()
    val openPartnerUrlEvent: LiveData<Event<String>> = _openPartnerUrl

    init {
        loadProjectDetails(projectKey = projectKey)
    }

    private fun loadProjectDetails(projectKey: String) {
        viewModelScope.launch {
            // A failed load gives null from getOrNull, so the earlier project and view state stay
            // as they were and no error reaches the UI.
            repository.loadProject(projectKey = projectKey).getOrNull()?.also {
                project.value = it
            }
        }
    }

    /**
     * loadProjectDetails starts its own coroutine and returns at once, so the workflow restart can
     * run before the reloaded project arrives.
     */
    private fun onSelectProject(projectKey: String) {
        viewModelScope.launch {
            selectProjectUseCase.execute(projectKey)
            loadProjectDetails(projectKey = projectKey)
            workflowManager.trigger(WorkflowTrigger.RESTART)
        }
    }

    /**
     * Both callbacks capture this project, so each view state selects or opens the partner site of
     * the project it was built from.
     */
    private fun toViewState(project: Project): ProjectDetailsViewState {
        return ProjectDetailsViewState(
            shared = project.toSharedViewStateWithCountryDetails(
                resources = resources,
                locale = locale,
                headerBackgroundSecondaryColor = R.color.project_card_details_background_secondary_unselected,
                buttonSelectedColor = R.color.project_details_button_select_background_selected,
                dividerColor = R.color.project_card_divider,
                dividerVisibleForSelected = false,
                onSelectClick = {
                    onSelectProject(projectKey = project.key)
                }
            ),
            partnerUrl = project.partnerUrl,
            partnerWebsiteUrl = project.partnerWebsiteUrl,
            mission = project.description,
            totalCalculations = project.totalCalculations.format(locale),
            completedCalculations = project.completedCalculations.format(locale),
            totalContributors = project.community.format(locale),
            supportedResearch = project.cancersSupported,
            onPartnerUrlClick = {
                _openPartnerUrl.value = Event(project.partnerWebsiteUrl)
            }
        )
    }

    data class ProjectDetailsViewState(
        val shared: ProjectAndCountryDetailsViewState,
        val partnerUrl: String,
        val partnerWebsiteUrl: String,
        val mission: String,
        val totalCalculations: String,
        val completedCalculations: String,
        val totalContributors: String,
        val supportedResearch: String,
        val onPartnerUrlClick: () -> Unit
    )

    /**
     * Built by injection with every dependency except projectKey, which the caller supplies
     * through the property below.
     */
    class Factory @Inject constructor(
        private val repository: ProjectRepository,
        private val selectProjectUseCase: SelectProjectUseCase,
        private val resources: Resources,
        private val locale: Locale,
        private val workflowManager: WorkflowManager
    ) : ViewModelProvider.Factory {

        /**
         * Reading this in create before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var projectKey: String

        /**
         * modelClass is ignored and a ProjectDetailsViewModel is always built, so the unchecked
         * cast holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProjectDetailsViewModel(
                repository,
                selectProjectUseCase,
                resources,
                locale,
                projectKey,
                workflowManager
            ) as T
        }
    }
}
