/*
 * Picks the first project in the ordered list that is unfinished, supported, not coming soon and
 * not the excluded key.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.util.Preferences
import javax.inject.Inject

class GetNextProjectUseCase @Inject constructor(
    private val getOrderedProjectsUseCase: GetOrderedProjectsUseCase,
    private val preferences: Preferences,
) {

    suspend fun execute(): Project? {
        // Returns null when no project qualifies.
        return getOrderedProjectsUseCase.execute().find {
            !it.completed && it.supported && !it.comingSoon && it.key != preferences.excludedProjectKey
        }
    }
}
