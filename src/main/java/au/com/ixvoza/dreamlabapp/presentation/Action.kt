/*
 * Enumerates the six actions a ProjectViewStatus can carry to its view.
 */
package au.com.ixvoza.dreamlabapp.presentation

enum class Action {

    NAVIGATE_TO_DREAM_LAB,
    SHOW_PROJECT_COMPLETED,
    SHOW_ALL_PROJECTS_COMPLETED,
    SHOW_APP_UPDATE_REQUIRED,
    SHOW_NO_PROJECTS,
    FINISH_DREAM_LAB
}
