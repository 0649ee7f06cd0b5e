/*
 * Lists the states the lab screen can show: idle with a project name, active with carousel pages,
 * or one of three fixed error states that carry no data. The idle and active states have a
 * buttonEnabled flag that defaults to true.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import au.com.ixvoza.dreamlabapp.domain.entity.Project

sealed class TheLabUiState {

    class IdleState(
        val vodafoneLogo: String? = null,
        val projectName: String, val projectType: Project.Type = Project.Type.HEALTH,
        val showBatteryOptimisation: Boolean = false,
        val buttonEnabled: Boolean = true
    ) : TheLabUiState()

    class ActiveState(
        val projectType: Project.Type,
        val carouselPages: List<CarouselPage>,
        val buttonEnabled: Boolean = true
    ) : TheLabUiState()

    object NetworkLostState : TheLabUiState()

    object TempExceededState : TheLabUiState()

    object DataLimitExceededState : TheLabUiState()

}
