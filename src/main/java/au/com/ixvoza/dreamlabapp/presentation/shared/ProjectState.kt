/*
 * Maps four project flags to one ProjectState; when several flags are true, the order of the
 * checks decides which one wins.
 */
package au.com.ixvoza.dreamlabapp.presentation.shared

enum class ProjectState {
    COMPLETED,
    SELECTED,
    SUPPORTED,
    UNSUPPORTED,
    COMING_SOON,
    ;

    companion object {
        fun state(
            completed: Boolean,
            selected: Boolean,
            supported: Boolean,
            comingSoon: Boolean,
        ): ProjectState = when {
            completed -> COMPLETED
            // Checked before selected, so a selected, coming-soon project reports COMING_SOON;
            // with every flag false the result is UNSUPPORTED.
            comingSoon -> COMING_SOON
            selected -> SELECTED
            supported -> SUPPORTED
            else -> UNSUPPORTED
        }
    }
}
