/*
 * Names the dialog kinds, with NONE as the value for no dialog.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

enum class TheLabDialog {
    NONE,
    APP_RATING_DIALOG,
    AUTH_ERROR_DIALOG,
    PROJECT_AWARENESS_DIALOG;
}
