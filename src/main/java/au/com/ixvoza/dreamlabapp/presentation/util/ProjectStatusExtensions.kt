package au.com.ixvoza.dreamlabapp.presentation.util

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectStatus
import au.com.ixvoza.dreamlabapp.presentation.Action
import au.com.ixvoza.dreamlabapp.presentation.ProjectCompleteData
import au.com.ixvoza.dreamlabapp.presentation.ProjectViewStatus

/**
 * Maps a project status to what the screens show next. A completed project is announced once per
 * project key (the selected project is read before HandleProjectStatusUseCase replaces it); after
 * that the status leads to the lab like any other available state.
 */
suspend fun ProjectStatus.toViewStatus(
    projectRepository: ProjectRepository,
    nextProject: Project?
): ProjectViewStatus = when (this) {
    ProjectStatus.PROJECTS_AVAILABLE -> ProjectViewStatus(Action.NAVIGATE_TO_DREAM_LAB)
    ProjectStatus.LAST_PROJECT_COMPLETED -> {
        // A failed load or no selected project leads to the lab without any announcement.
        val completed = projectRepository.loadSelectedProject().getOrNull()
        if (completed == null || projectRepository.isProjectCompleteStatusShown(completed.key)) {
            ProjectViewStatus(Action.NAVIGATE_TO_DREAM_LAB)
        } else {
            // Marked before returning, so a later call for the same key leads to the lab. A null
            // nextProject leaves the next name null.
            projectRepository.setProjectCompleteStatusShown(completed.key)
            ProjectViewStatus(
                Action.SHOW_PROJECT_COMPLETED,
                ProjectCompleteData(completed.community, completed.name, nextProject?.name)
            )
        }
    }
    ProjectStatus.ALL_PROJECTS_COMPLETED -> ProjectViewStatus(Action.SHOW_ALL_PROJECTS_COMPLETED)
    ProjectStatus.APP_UPDATE_REQUIRED -> ProjectViewStatus(Action.SHOW_APP_UPDATE_REQUIRED)
    ProjectStatus.NO_PROJECTS_AVAILABLE -> ProjectViewStatus(Action.SHOW_NO_PROJECTS)
}
