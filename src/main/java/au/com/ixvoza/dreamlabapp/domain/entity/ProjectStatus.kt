package au.com.ixvoza.dreamlabapp.domain.entity

/**
 * Overall availability of projects for the app.
 */
enum class ProjectStatus {
    PROJECTS_AVAILABLE, // At least one project is available
    LAST_PROJECT_COMPLETED,
    ALL_PROJECTS_COMPLETED,
    APP_UPDATE_REQUIRED,
    NO_PROJECTS_AVAILABLE,
}
