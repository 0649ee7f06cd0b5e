package au.com.ixvoza.dreamlabapp.presentation.project

/**
 * Default no-op action used by detailsItem.
 */
private object ProjectDetailsDetailsItem : () -> Unit {
    /**
     * Does nothing on purpose, so a caller can run it without a null check.
     */
    override operator fun invoke() {
    }
}
