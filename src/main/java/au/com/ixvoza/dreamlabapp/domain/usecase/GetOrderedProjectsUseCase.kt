/*
 * Loads projects, drops completed ones and orders the rest; a failed load yields an empty list.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import javax.inject.Inject

class GetOrderedProjectsUseCase @Inject constructor(
    private val projectRepository: ProjectRepository,
) {

    suspend fun execute(): List<Project> {
        // The stable sorts give order ascending, null orders last, and ties broken by highest
        // completion percentage.
        return projectRepository.loadProjects().getOrNull()
            ?.filter { !it.completed }
            ?.sortedByDescending { it.completedPercentage }
            ?.sortedBy { it.order }
            ?.sortedBy { it.order == null }
            ?: emptyList()
    }
}
