/*
 * Reacts to a ProjectStatus by driving the workflow. An available project needs no action. A
 * completed selected project leads to a new selection and a restart. Every other status
 * force-stops the workflow and then clears the stored selection.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectStatus
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import javax.inject.Inject

class HandleProjectStatusUseCase @Inject constructor(
    private val selectProjectUseCase: SelectProjectUseCase,
    private val projectRepository: ProjectRepository,
    private val workflowManager: WorkflowManager
) {
    suspend fun execute(projectStatus: ProjectStatus) {
        when (projectStatus) {
            ProjectStatus.PROJECTS_AVAILABLE -> {
                // Do nothing
            }
            ProjectStatus.LAST_PROJECT_COMPLETED -> {
                // Select new project and trigger restart
                selectProjectUseCase.execute()
                workflowManager.trigger(WorkflowTrigger.RESTART)
            }
            ProjectStatus.ALL_PROJECTS_COMPLETED,
            ProjectStatus.APP_UPDATE_REQUIRED,
            ProjectStatus.NO_PROJECTS_AVAILABLE -> {
                // Force stop the app with relevant state
                workflowManager.trigger(WorkflowTrigger.FORCE_STOP)
                // Reset the project selection after the force stop
                projectRepository.clearSelectedProject()
            }
        }
    }
}
