/*
 * Dagger subcomponent reached through AppComponent.configComponent(); it declares no methods.
 */
package au.com.ixvoza.dreamlabapp.injection

import dagger.Subcomponent

@Subcomponent
interface ConfigComponent {
}
