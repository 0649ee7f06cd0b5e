/*
 * Serves ViewModelProvider requests from the Dagger-built map of ViewModel classes to providers,
 * looking up the requested class and delegating construction to its provider.
 */
package au.com.ixvoza.dreamlabapp.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(viewModelClass: Class<T>): T {
        // Tries the exact key first, then the first entry whose key is a subclass of the requested
        // class, with map order deciding between several matches; if nothing matches, it throws
        // IllegalArgumentException.
        val provider = providers[viewModelClass]
            ?: providers.entries.firstOrNull { viewModelClass.isAssignableFrom(it.key) }?.value
        ?: throw IllegalArgumentException("Unknown view model class: $viewModelClass")

        // Any exception from provider.get() is rethrown wrapped in RuntimeException.
        return try {
            @Suppress("UNCHECKED_CAST")
            provider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
