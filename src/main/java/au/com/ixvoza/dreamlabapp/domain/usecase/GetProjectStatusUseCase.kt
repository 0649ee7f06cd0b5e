package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectStatus
import javax.inject.Inject

class GetProjectStatusUseCase @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val selectProjectUseCase: SelectProjectUseCase
) {
    /**
     * Branch order matters: an empty or all-completed list wins over any saved selection, and a
     * saved key whose project fails to load is reported as no projects rather than triggering a
     * fresh selection.
     */
    suspend fun execute(): ProjectStatus {
        // A failed load is treated the same as an empty list, so repository errors surface as
        // NO_PROJECTS_AVAILABLE.
        val projectsResult =
            projectRepository.loadProjects().getOrNull() ?: emptyList()
        val selectedProjectResult = projectRepository.loadSelectedProject().getOrNull()
        val selectedProjectKeyResult = projectRepository.loadSelectedProjectKey().getOrNull()
        // Both null and an empty string count as no key having been saved.
        val hasSelectedProjectKey = !selectedProjectKeyResult.isNullOrEmpty()

        val status = when {
            // No projects available
            projectsResult.isEmpty() -> ProjectStatus.NO_PROJECTS_AVAILABLE
            // All projects are completed
            projectsResult.all { it.completed } -> ProjectStatus.ALL_PROJECTS_COMPLETED
            // There is a selected project key but the selected project could not be loaded
            hasSelectedProjectKey && selectedProjectResult == null -> ProjectStatus.NO_PROJECTS_AVAILABLE
            // Selected project is set and completed
            selectedProjectResult?.completed == true -> ProjectStatus.LAST_PROJECT_COMPLETED
            // Selected project is set and not supported
            selectedProjectResult?.supported == false -> ProjectStatus.APP_UPDATE_REQUIRED
            // Selected project is set and supported
            selectedProjectResult != null -> ProjectStatus.PROJECTS_AVAILABLE
            // No project selected, try to select one
            else -> if (selectProjectUseCase.execute()) {
                ProjectStatus.PROJECTS_AVAILABLE
            } else {
                ProjectStatus.NO_PROJECTS_AVAILABLE
            }
        }
        return status
    }
}
