package au.com.ixvoza.dreamlabapp.injection

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.config.ConfigImpl
import dagger.Module
import dagger.Provides

/**
 * Binds the app's Config; ConfigModule_ProvideConfigFactory calls it through INSTANCE.
 */
@Module
object ConfigModule {

    /**
     * Hands on the injected ConfigImpl; unscoped, so any scope comes from ConfigImpl itself.
     */
    @Provides
    fun provideConfig(config: ConfigImpl): Config = config
}
