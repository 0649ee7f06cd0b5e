package au.com.ixvoza.dreamlabapp.presentation.settings

/**
 * A no-op lambda that can be re-used.
 */
internal object ProgressIndicatorNoOpAction : () -> Unit { override fun invoke() {} }
