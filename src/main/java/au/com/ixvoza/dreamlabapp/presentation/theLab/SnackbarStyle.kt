package au.com.ixvoza.dreamlabapp.presentation.theLab

/**
 * An identifier used to describe and consistently style snackbar popups
 */
enum class SnackbarStyle {
    /**
     * Default style used when an InfoUiEvent gives none.
     */
    INFO,
    SUCCESS,
}
