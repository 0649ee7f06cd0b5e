/*
 * Chooses a project key and passes it to the repository's selectProject, returning whether a
 * project was selected.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import javax.inject.Inject

class SelectProjectUseCase @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val getNextProjectUseCase: GetNextProjectUseCase
) {

    suspend fun execute(projectKey: String = ""): Boolean {
        // An empty key, which is the default, falls back to GetNextProjectUseCase; if that also
        // yields null, nothing is selected and false is returned.
        val key = projectKey.takeIf { it.isNotEmpty() }
            ?: getNextProjectUseCase.execute()?.key
        return key?.let { projectRepository.selectProject(it); true } ?: false
    }
}
