/*
 * Supplies PowerManager objects to Dagger by pairing a Context provider with a Config provider;
 * get() pulls one value from each and passes them to newInstance(), which calls the constructor
 * directly, while create() only wraps the two providers.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerManager_Factory implements Factory<PowerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  public PowerManager_Factory(Provider<Context> contextProvider, Provider<Config> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PowerManager get() {
    // Each call creates a fresh PowerManager.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static PowerManager_Factory create(Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    return new PowerManager_Factory(contextProvider, configProvider);
  }

  public static PowerManager newInstance(Context context, Config config) {
    return new PowerManager(context, config);
  }
}
