/*
 * Supplies the Config binding by taking a ConfigImpl from a provider and routing it through
 * ConfigModule's provideConfig method, so callers of get() receive the Config type rather than the
 * implementation.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.config.ConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigFactory implements Factory<Config> {
  private final Provider<ConfigImpl> configProvider;

  public ConfigModule_ProvideConfigFactory(Provider<ConfigImpl> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Config get() {
    // Each get() asks the provider again; whether that yields a fresh ConfigImpl or a shared one
    // depends on how that provider was built.
    return provideConfig(configProvider.get());
  }

  public static ConfigModule_ProvideConfigFactory create(Provider<ConfigImpl> configProvider) {
    return new ConfigModule_ProvideConfigFactory(configProvider);
  }

  public static Config provideConfig(ConfigImpl config) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideConfig(config));
  }
}
