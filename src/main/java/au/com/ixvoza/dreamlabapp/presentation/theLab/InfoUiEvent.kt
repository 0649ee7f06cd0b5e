package au.com.ixvoza.dreamlabapp.presentation.theLab

/**
 * A UI event representing an informational message to provide feedback to the user,
 * shown with the given snackbar style.
 */
data class InfoUiEvent(
    val message: String,
    val snackbarStyle: SnackbarStyle = SnackbarStyle.INFO
)
